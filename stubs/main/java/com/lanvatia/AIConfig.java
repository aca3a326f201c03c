// Stand-in for the speech vendor's com.lanvatia.AIConfig (served by no registry): the SDK's global
// settings (resource folder, score post-processing switches), all off until set.
package com.lanvatia;

public class AIConfig {
    private static final AIConfig INSTANCE = new AIConfig();
    public String resDirectory;
    public boolean improveScore;
    public boolean reviseScore;

    public static AIConfig getInstance() {
        return INSTANCE;
    }

    public String getResDirectory() {
        return resDirectory;
    }

    public boolean getImproveScroe() {
        return improveScore;
    }

    public boolean isReviseScore() {
        return reviseScore;
    }
}
