package unnamed;

import android.content.Context;

import com.cyvonex.iscp.common.IscpSchedulerEnum;
import com.cyvonex.iscp.httpserve.httpframe.model.Response;
import com.cyvonex.iscp.httpserve.httpframe.model.TokenResponse;
import com.cyvonex.iscp.httpserve.httpframe.request.SaveResultRequest;
import com.cyvonex.iscp.httpserve.httpframe.request.UploadCompleteRequest;
import com.cyvonex.iscp.httpserve.httpframe.request.UploadGetTokenRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UploadHelper {

    public static String reporterTag = "com.cyvonex.iscp.engine.report.IscpReporter";

    public static String getReporterTag() {
        return reporterTag;
    }

    public static void uploadFilesToCdnRaw(Response<TokenResponse> response, UploadGetTokenRequest request, UploadClient clientForCDN, List keys, IscpRequestSender requestSender, UploadCallback2<Map<String, String>> callback) {
        uploadFilesToCdn(response, request, clientForCDN, keys, requestSender, callback);
    }

    public static void uploadFilesToCdn(Response<TokenResponse> response, UploadGetTokenRequest request, UploadClient clientForCDN, List keys, IscpRequestSender requestSender, UploadCallback2<Map<String, String>> callback) {
        // The server token is used for the upload; the keys come from the token request, and the
        // caller's keys are the local files.
        String token = response.getData().getAccessToken();
        List list = request.getKeys();
        String appId = request.getAppId();
        request.getKeys();
        Logger.d(reporterTag, "======>上传CDN文件: ");
        clientForCDN.upload(token, keys, list, new CdnUploadObserver(appId, token, list, requestSender, callback));
    }

    public static void completeUpload(String appId, String token, List list, IscpRequestSender requestSender, UploadCallback2 callback2) {
        reportUploadComplete(appId, token, list, requestSender, callback2);
    }

    public static void saveResult(String appId, List list, String audioUrl, IscpRequestSender requestSender) {
        reportSaveResult(appId, list, audioUrl, requestSender);
    }

    public static void uploadAudio(Context context, String appId, String key, String filePath, UploadCallback2<Map<String, String>> callback2) {

        String audioFileSpecify = toWavPath(filePath);

        UploadClient client = UploadClient.getInstance(context);

        // A random UUID with the dashes removed seeds the request token.
        String newToken = RequestTokenBuilder.build(UUID.randomUUID().toString().replaceAll("-", ""), appId);

        List keys = new ArrayList();
        // The upload list holds the converted WAV path, while the token request holds the caller's
        // key, one entry each.
        keys.add(audioFileSpecify);

        List keysTmp = new ArrayList();
        keysTmp.add(key);

        IscpRequestSender requestSender = new IscpRequestSender();
        UploadGetTokenRequest requestCTokenFREET = new UploadGetTokenRequest();
        requestCTokenFREET.setAppId(appId);
        requestCTokenFREET.setKeys(keysTmp);
        requestCTokenFREET.setRequestToken(newToken);

        requestUploadToken(client, keys, keysTmp, requestSender, requestCTokenFREET, callback2);
    }


    public static void requestUploadToken(UploadClient client, List audioFileSpecify, List keysTmp, IscpRequestSender requestSender, UploadGetTokenRequest requestCTokenFREET, UploadCallback2<Map<String, String>> callback2) {
        // Each step chains through an observer: token, then CDN upload, then completion report.
        requestSender.send(requestCTokenFREET, IscpSchedulerEnum.NEW).subscribe(new UploadTokenObserver(callback2, requestCTokenFREET, client, audioFileSpecify, requestSender));
    }


    public static void reportUploadComplete(String appId, String token, List<String> list, IscpRequestSender requestSender, UploadCallback2<Map<String, String>> callback2) {
        Logger.d(reporterTag, "======> 向云平台报告上传完毕");
        UploadCompleteRequest request = new UploadCompleteRequest();
        request.setAppId(appId);
        request.setAccessToken(token);
        request.setKeys(list);
        requestSender.send(request, IscpSchedulerEnum.NEW).subscribe(new UploadSubscriber(callback2, list, appId, requestSender));
    }

    public static void reportSaveResult(String appId, List<String> list, String result, IscpRequestSender requestSender) {
        SaveResultRequest request = new SaveResultRequest();
        request.setAppId(appId);
        // Only the first key is used as the score id, so the list must not be empty.
        request.setScoreId(list.get(0));
        request.setAudioUrl(result);
        requestSender.send(request, IscpSchedulerEnum.NEW).subscribe(new SaveResultObserver(appId, list));

    }

    public static String toWavPath(String filePath) {
        AudioConverter converter = new AudioConverter();
        // Only ".pcm" is replaced; a path without it converts onto itself.
        String tempWavPath = filePath.replace(".pcm", ".wav");
        converter.convert(filePath, tempWavPath);
        return tempWavPath;
    }


}
