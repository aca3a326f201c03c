package com.cyvonex.libraryeva.listener;

import androidx.annotation.Keep;

import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvResult;

/**
 * What an evaluation tells its caller, on the main thread: recording started and stopped, the
 * volume while recording, then either the result or an error.
 */
@Keep
public interface EvaluateCallback {
    void onRecordStart();

    void onRecordStop();

    void onVolume(float volume);

    void onResult(EvResult result);

    void onError(EvError error);
}
