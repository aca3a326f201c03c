package unnamed;

import com.google.android.exoplayer.upstream.TransferListener;

/**
 * A {@link TransferListener} that also reports a timestamp.
 */
public interface TimedSource extends TransferListener {

    /**
     * A listener for events occurring in a {@link TimedSource}.
     */
    interface Listener {
        /**
         * Reports load progress as a percentage, together with total and used space.
         */
        void onProgress(int percentLoaded, long totalSpace, long usedSpace);
    }

    long getTimestamp();

}
