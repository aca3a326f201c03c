// Stand-in for the speech vendor's com.lanvatia.cube.policy.PostProcess (served by no registry): a
// step that rewrites a result's JSON text.
package com.lanvatia.cube.policy;

public interface PostProcess {
    String process(String jsonText);
}
