package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvonex.app.uploadsdk.model.AccessTokenModel;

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
    /**
     * The upload service's storage credentials: one per bucket, for the keys of an access token.
     */
    public static final String STORAGE_TOKEN_URL = "https://www.learning-service.example/api/gw/api/v1/vos/accessToken";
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

    /**
     * Asks the upload service for the storage credential of each bucket (with the access token it
     * gave for the keys), then uploads the local files named by keys to Qiniu Kodo under the keys
     * the credential names. The listener hears, on the main thread, the progress, then success or
     * the first failure.
     */
    public void requestTokens(final String accessToken, final List<String> bucketNames, final List<String> keys, final UploadListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessToken", accessToken);
        body.put("bucketNames", bucketNames);
        body.put("keys", keys);
        final Request request = new Request.Builder()
                .url(STORAGE_TOKEN_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), GsonHelper.getGson().toJson(body)))
                .build();
        new Thread(() -> {
            AccessTokenModel[] credentials;
            try (Response response = client.newCall(request).execute()) {
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (!response.isSuccessful() || !"1".equals(answer.get("status").getAsString())) {
                    MainHandler.getInstance().post(() -> listener.onFailure(response.code(), answer.get("message").getAsString()));
                    return;
                }
                credentials = GsonHelper.getGson().fromJson(answer.get("data"), AccessTokenModel[].class);
            } catch (IOException | RuntimeException e) {
                MainHandler.getInstance().post(() -> listener.onFailure(-1, e.getMessage()));
                return;
            }
            MainHandler.getInstance().post(() -> {
                KodoListener kodoListener = new KodoListener(keys.size() * credentials.length, listener);
                for (AccessTokenModel credential : credentials) {
                    KodoUploadWrapper wrapper = new KodoUploadWrapper(credential.getEndpoint());
                    wrapper.upload(credential.getToken(), keys, credential.getKeys(), kodoListener, kodoListener);
                }
            });
        }, "UploadClient").start();
    }

    /**
     * Tells the progress of the Kodo uploads of all buckets to the upload's listener, then success
     * once every bucket is done, or the first failure.
     */
    public static final class KodoListener implements KodoUploadWrapper.Callback, KodoUploadWrapper.ProgressListener {
        public final int total;
        public final UploadListener listener;
        public int uploaded;
        public boolean failed;

        public KodoListener(int total, UploadListener listener) {
            this.total = total;
            this.listener = listener;
        }

        @Override
        public void onComplete(int total) {
            // Each file's progress comes before its bucket's completion, so the last bucket to
            // finish finds every file counted.
            if (!failed && uploaded == this.total) {
                listener.onSuccess(this.total);
            }
        }

        @Override
        public void onError(int code, String message) {
            if (!failed) {
                failed = true;
                listener.onFailure(code, message);
            }
        }

        @Override
        public void onProgress() {
            if (!failed) {
                listener.onProgress(++uploaded * 100 / total);
            }
        }
    }
}
