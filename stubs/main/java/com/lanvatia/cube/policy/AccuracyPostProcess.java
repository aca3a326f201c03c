// Stand-in for the speech vendor's com.lanvatia.cube.policy.AccuracyPostProcess (served by no
// registry): the vendor's accuracy revision is its own; this stand-in keeps the engine's scores.
package com.lanvatia.cube.policy;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.Rank;

public class AccuracyPostProcess {
    public String process(String jsonText, CoreType coreType, Rank rank, boolean online) {
        return jsonText;
    }
}
