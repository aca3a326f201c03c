package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for LoadSir's com.kingja.loadsir.callback.Callback (served by no registry): one state
 * page (loading, error...) given by its layout.
 */
public abstract class Callback {

    /**
     * The layout of the state page.
     */
    protected abstract int onCreateView();

    /**
     * Whether the page's own content stays visible under this state; by default it does not.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * A tap on the state page; true keeps it from reloading. By default it reloads.
     */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
