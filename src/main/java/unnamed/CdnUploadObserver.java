/*
 * Listener for a CDN file upload. Progress is only logged. Success hands the stored path, name,
 * file list and both listeners to UploadHelper.completeUpload. Failure logs the code and message,
 * then calls failListener.onFail.
 */
package unnamed;

import java.util.List;

public final class CdnUploadObserver
                implements UploadListener
{
    public final String uploadPath;
    public final String uploadName;
    public final List files;
    public final IscpRequestSender successListener;
    public final UploadCallback2 failListener;

    public CdnUploadObserver(String path, String uploadFileName, List files, IscpRequestSender iscpRequestSender, UploadCallback2 failListener)
    {
        this.uploadPath = path;
        this.uploadName = uploadFileName;
        this.files = files;
        this.successListener = iscpRequestSender;
        this.failListener = failListener;
    }

    @Override
    public void onProgress(int progress)
    {
        Logger.d(UploadHelper.getReporterTag(), "reportSuccess request is progress，" + progress);
    }

    @Override
    public void onSuccess(int requestId)
    {
        // The request id is not passed on; the follow-up step relies only on the values captured
        // at construction.
        Logger.log(UploadHelper.getReporterTag(), "======>上传CDN文件，成功 ");

        //上传cdn文件成功
        UploadHelper.completeUpload(
                uploadPath,
                uploadName,
                files,
                successListener,
                failListener
        );
    }

    @Override
    public void onFailure(int code, String errorMsg)
    {
        Logger.e(UploadHelper.getReporterTag(), "reportSuccess request is fail，code=" + code + ",errorMsg=" + errorMsg);
        // failListener gets only the failure signal, without the code or message.
        failListener.onFail();
    }
}
