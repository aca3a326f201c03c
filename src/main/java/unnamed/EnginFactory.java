/*
 * Picks the speech-evaluation engine: when the feature flag is on it returns one evaluator
 * singleton, otherwise the other, and logs which one was chosen.
 */
package unnamed;

import com.cyvonex.libraryeva.core.EnginType;

/***
 * 创建引擎的工厂类
 */
public class EnginFactory {

    public static EvaluateContract create(EnginType type) {

        if (FeatureFlags.isEnabled()) {
            Logger.debug("com.cyvonex.libraryeva.core.engin.EnginCreater", "CyvonexEngine.getInstance()");
            return SpeechEvaluator2.getInstance();
        }

        Logger.debug("com.cyvonex.libraryeva.core.engin.EnginCreater", "LanvatiaEngin.getInstance()");
        return EvaluateManager.getInstance();
    }
}
