/*
 * Gets the picked environment by its name, not as an object.
 */
package unnamed;

/**
 * 选择了某个环境
 */
public interface EnvSelectListener {
    void onEnvSelected(String name);
}
