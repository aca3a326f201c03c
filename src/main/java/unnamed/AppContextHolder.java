/*
 * Keeps the application context taken from the given context, plus one selection listener;
 * removeListener clears whatever listener is held, whichever one is passed.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder implements ExtendedListener {

    public EnvSelectListener listener;
    public Context appContext;

    public AppContextHolder(Context context, EnvSelectListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void removeListener(EnvSelectListener listener) {
        this.listener = null;
    }
}
