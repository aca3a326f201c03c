package com.cyvonex.libs.hyper;

import androidx.lifecycle.LifecycleObserver;

import unnamed.HyperFinishListener;
import unnamed.HyperLoadingListener;

/**
 * A page container (web or Weex) that follows its host's lifecycle and offers its listeners and
 * page history to the bridge.
 */
public interface HyperContainer extends LifecycleObserver {

    HyperFinishListener getFinishListener();

    HyperLoadingListener getLoadingListener();

    /**
     * The bridge can ask this before goBack to decide whether the page or the host handles back.
     */
    boolean canGoBack();

    void goBack();
}
