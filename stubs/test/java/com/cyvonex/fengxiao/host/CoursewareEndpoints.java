package com.cyvonex.fengxiao.host;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the courseware hosts: the slide images (http://lesson-tx.slides.example/<uuid>/slide-<n>.jpg) and the
 * courseware container page (https://portal-a.example/, portal-b.example, ...), served as the files
 * under stubs/test/courseware/<host>/ (a path ending in '/' gives its index.html). Other hosts'
 * paths that no area routes stay unknown.
 */
final class CoursewareEndpoints {
    static final File ROOT = new File(System.getProperty("stub.courseware.dir", "stubs/test/courseware"));

    static void install(StubServer server) {
        File[] hosts = ROOT.listFiles(File::isDirectory);
        for (File host : hosts == null ? new File[0] : hosts) {
            server.route(host.getName() + "/", CoursewareEndpoints::serve);
        }
    }

    static StubServer.Reply serve(StubServer.Call call) throws IOException {
        File file = new File(new File(ROOT, call.host), call.path.endsWith("/") ? call.path + "index.html" : call.path);
        if (!file.isFile()) {
            return new StubServer.Reply(404, "text/plain", ("no route " + call.path).getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Reply(200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
    }
}
