package unnamed;

/**
 * A waveform with an id, whose listener is told values together with that id.
 */
public class WaveformView {
    private final int id;
    private final Listener listener;

    public WaveformView(int id, Listener listener) {
        this.id = id;
        this.listener = listener;
    }

    /**
     * The static accessors read the fields without going through an instance method.
     */
    public static Listener getListener(WaveformView view) {
        return view.listener;
    }

    public static int getId(WaveformView view) {
        return view.id;
    }

    /**
     * Told a value together with the id of the view it came from.
     */
    public interface Listener {
        /**
         * Passing the id lets one listener serve several views.
         */
        void dispatch(int id, long value);
    }
}
