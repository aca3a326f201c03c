/*
 * Forwards sound recorder events to an ISCP engine. Audio chunks are queued on the engine's worker
 * as voice data, and volume goes to the engine's listener when one is set. Permission failures and
 * a record timeout end the recording.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPEngine;
import com.cyvonex.iscp.engine.internal.StatucData;

public class RecordCallback2 implements SoundRecorder.RecordListener {

    public final ISCPEngine engine;

    public RecordCallback2(ISCPEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onAudioData(byte[] data) {
        // Each chunk is wrapped as voice status data with no extra payload and queued in arrival
        // order.
        ISCPEngine.getWorker(this.engine).enqueue(new StatucData(StatucData.DataStatus.voice, data, null));
    }

    @Override
    public void onNoStoragePermission() {
        // Finishes with true before reporting the error; the timeout path in onRecordEnd passes
        // false instead.
        this.engine.finishRecording(true);
        ISCPEngine.notifyError(this.engine, -1007, "ERROR_NO_STORAGE_PERMISSION", true);
    }

    @Override
    public void onVolume(float volume) {
        if (ISCPEngine.getListener(this.engine) != null) {
            ISCPEngine.getListener(this.engine).onVolume(volume);
        }
    }

    @Override
    public void onRecordEnd(boolean recordEnd) {
        // Only a true flag counts as a timeout: it is reported, the listener hears onRecordStop,
        // then recording finishes with false.
        if (recordEnd) {
            EvaluateReporter.reportTrigger(ISCPEngine.getParam(this.engine), "iscp_step", "record timeout");
            if (ISCPEngine.getListener(this.engine) != null) {
                ISCPEngine.getListener(this.engine).onRecordStop();
            }
            this.engine.finishRecording(false);
        }
    }

    @Override
    public void onNoRecordPermission() {
        this.engine.finishRecording(true);
        ISCPEngine.notifyError(this.engine, -1006, "ERROR_NO_RECORD_PERMISSION", true);
    }
}
