package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the ISCP CDN, each under its key, with the access token the ISCP server gave.
 */
public class UploadClient {
    public static final String CDN_PATH = "vos/upload/";
    private static UploadClient instance;
    public final OkHttpClient client = new OkHttpClient();
    private int nextRequestId = 1;

    public static synchronized UploadClient getInstance(Context context) {
        if (instance == null) {
            instance = new UploadClient();
        }
        return instance;
    }

    /**
     * Uploads files.get(i) under keys.get(i) on a thread of its own; the listener hears the
     * progress after each file, then success or the first failure.
     */
    public void upload(final String token, final List files, final List keys, final UploadListener listener) {
        final int requestId;
        synchronized (this) {
            requestId = nextRequestId++;
        }
        new Thread(() -> {
            for (int i = 0; i < files.size(); i++) {
                File file = new File(String.valueOf(files.get(i)));
                Request request = new Request.Builder()
                        .url(SocketConfig.serverUrl + CDN_PATH + keys.get(i))
                        .header("Authorization", token)
                        .put(RequestBody.create(MediaType.parse("audio/wav"), file))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        listener.onFailure(response.code(), response.message());
                        return;
                    }
                } catch (IOException e) {
                    listener.onFailure(-1, e.getMessage());
                    return;
                }
                listener.onProgress((i + 1) * 100 / files.size());
            }
            listener.onSuccess(requestId);
        }, "UploadClient").start();
    }
}
