/*
 * OkHttp callback for the log upload started from the settings module; both outcomes are only
 * written to the log.
 */
package unnamed;

import com.cyvonex.fengxiao.app.H5AndNative.SettingModule;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Logs how the page-requested log upload ended.
 */
public class LogUploadCallback implements Callback {
    public final SettingModule module;

    public LogUploadCallback(SettingModule module) {
        this.module = module;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.logInfo("uploadlog fail:" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // body().string() reads the whole body, so it can be read once only; close() afterwards
        // frees the response.
        Logger2.logInfo("uploadlog:" + response.code() + " " + response.body().string());
        response.close();
    }
}
