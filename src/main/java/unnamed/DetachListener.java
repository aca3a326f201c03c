/*
 * Callback that takes the DataUpdateListener view which is going away.
 */
package unnamed;

/**
 * 界面销毁时解除与表示层的绑定
 */
public interface DetachListener {
    void onDetach(DataUpdateListener view);
}
