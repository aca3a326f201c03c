/*
 * Implemented by the side that can take back an EnvSelectListener it was handed.
 */
package unnamed;

/**
 * 持有环境选择监听者的一方
 */
public interface BaseListener {
    void removeListener(EnvSelectListener listener);
}
