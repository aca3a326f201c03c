package com.cyvonex.chinook;

import java.util.ArrayList;

/**
 * local and remote terminal transmitted audio data.
 */
public final class IAudioFrame {

    /**
     * Samples int.
     */
    public final int mSamples;

    /**
     * Volum int.
     */
    public final int mVolum;

    /**
     * Buffer bytes.
     */
    public final ArrayList<Byte> mBuffer;

    /**
     * Instantiates a new IAudioFrame.
     * @param samples int data
     * @param volum   int data
     * @param buffer  byte list data
     */
    public IAudioFrame(
            int samples,
            int volum,
            ArrayList<Byte> buffer) {
        // The fields are final, but only the list reference is fixed. The caller's list is stored
        // without a copy and can still change.
        this.mSamples = samples;
        this.mVolum = volum;
        this.mBuffer = buffer;
    }

    /**
     * Gets buffer.
     * @return the buffer
     */
    public ArrayList<Byte> getBuffer() {
        // Returns the same list held by this frame, so changes made through it show in the frame.
        return mBuffer;
    }

    /**
     * Gets samples.
     * @return the samples
     */
    public int getSamples() {
        return mSamples;
    }

    /**
     * Gets volum.
     * @return the volum
     */
    public int getVolum() {
        return mVolum;
    }

    @Override
    public String toString() {
        return "IAudioFrame{" +
                "mSamples=" + mSamples +
                ",mVolum=" + mVolum +
                ",mBuffer=" + mBuffer +
                "}";
    }
}
