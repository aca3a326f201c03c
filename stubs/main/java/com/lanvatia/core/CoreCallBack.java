// Stand-in for the speech vendor's com.lanvatia.core.CoreCallBack (served by no registry): what
// CoreService.recordStart reports.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;

public interface CoreCallBack {
    int RESULT_TYPE_ERROR = 1;
    int RESULT_TYPE_RECORD_FINISH = 2;
    int RESULT_TYPE_RECORD_PROGRESS = 3;

    void onEngineCallBack(Engine engine);

    void onRecordCallback(int resultType, RecordFile recordFile, JsonResult jsonResult);
}
