// Stand-in for the speech vendor's com.lanvatia.core.CoreService (served by no registry). The
// vendor's native engine is created only with a licence (appKey, secretKey and a provision file)
// that the vendor checks; this stand-in holds no licence and refuses every engine with the
// vendor's authorisation error 60015, so nothing records or scores through it.
package com.lanvatia.core;

import android.content.Context;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.param.CoreLaunchParam;

public class CoreService {
    private static final CoreService INSTANCE = new CoreService();

    public static CoreService getInstance() {
        return INSTANCE;
    }

    /**
     * Recording needs a licensed engine: always refused.
     */
    public void recordStart(Context context, Engine engine, long maxRecordTime, CoreLaunchParam param, CoreCallBack callback) {
        callback.onRecordCallback(CoreCallBack.RESULT_TYPE_ERROR, null,
                new JsonResult("{\"errId\":60015,\"error\":\"engine not authorised: no valid appKey/secretKey/provision\"}"));
    }

    public void recordStop(Engine engine) {
        engine.setRunning(false);
    }

    public void synthStop(Engine engine) {
        engine.setRunning(false);
    }
}
