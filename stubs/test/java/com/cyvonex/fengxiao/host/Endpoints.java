package com.cyvonex.fengxiao.host;

/**
 * Stand-in for the app's servers, by area: every group of endpoints the stand-in server answers; each area of
 * the app adds its group here.
 */
final class Endpoints {
    static void install(StubServer server) {
        AccountEndpoints.install(server);
        ClassroomEndpoints.install(server);
        SpeechEndpoints.install(server);
        CoursewareEndpoints.install(server);
        LiveEndpoints.install(server);
        HomeEndpoints.install(server);
    }
}
