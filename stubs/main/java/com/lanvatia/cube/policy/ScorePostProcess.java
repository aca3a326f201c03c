// Stand-in for the speech vendor's com.lanvatia.cube.policy.ScorePostProcess (served by no registry):
// the vendor's score adjustment is its own; this stand-in keeps the engine's scores as they are.
package com.lanvatia.cube.policy;

public class ScorePostProcess implements PostProcess {
    @Override
    public String process(String jsonText) {
        return jsonText;
    }
}
