/*
 * Logs the name of each InterceptedUrl passed to transform, prefixed with "process:", and returns
 * the same object unchanged.
 */
package unnamed;

import com.cyvonex.fengxiao.app.MyApplication;

public class ProcessLogInterceptor implements TransformFunction {

    public final MyApplication application;

    public ProcessLogInterceptor(MyApplication application) {
        this.application = application;
    }

    @Override
    public InterceptedUrl transform(InterceptedUrl response) {
        Logger2.logInfo("process:" + response.getName());
        return response;
    }
}
