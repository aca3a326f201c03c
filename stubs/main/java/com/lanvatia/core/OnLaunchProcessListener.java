// Stand-in for the speech vendor's com.lanvatia.core.OnLaunchProcessListener (served by no
// registry): hears a scoring assignment's messages.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;

public interface OnLaunchProcessListener {
    void onAfterLaunch(int type, JsonResult result, RecordFile recordFile);
}
