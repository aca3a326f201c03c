package unnamed;

import com.cyvonex.fengxiao.app.H5AndNative.TVSpeechevaModule;

/**
 * Logs how the upload of a TV page's recording went; the page gets the audio's URL with the
 * score.
 */
public class SpeechErrorCallback implements UploadCallback {
    public final TVSpeechevaModule module;

    public SpeechErrorCallback(TVSpeechevaModule module) {
        this.module = module;
    }

    /**
     * Only logged; the URL reaches the page with the evaluation result, not from here.
     */
    @Override
    public void onUploadCompleted(String url) {
        Logger2.logInfo("TVSpeechevaModule upload completed:" + url);
    }

    @Override
    public void onUploadFailed() {
        // A failed upload is only logged; nothing tells the page.
        Logger2.logInfo("TVSpeechevaModule upload failed");
    }
}
