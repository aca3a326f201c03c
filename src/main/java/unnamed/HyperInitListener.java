package unnamed;

import android.app.Application;

/**
 * The application's listener on the bridge set-up, handed to HyperHelper.setListener.
 */
public class HyperInitListener {

    /**
     * Set once in the constructor.
     */
    public final Application application;

    public HyperInitListener(Application application) {
        this.application = application;
    }
}
