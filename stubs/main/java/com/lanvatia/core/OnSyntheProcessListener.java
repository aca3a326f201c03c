// Stand-in for the speech vendor's com.lanvatia.core.OnSyntheProcessListener (served by no
// registry): hears a synthesis assignment's messages.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.SyntheFile;

public interface OnSyntheProcessListener {
    void onAfterSynthe(int type, JsonResult result, SyntheFile syntheFile);
}
