package unnamed;

import com.cyvonex.libraryeva.model.EvaluateParam;

/**
 * Runs evaluations: evaluate returns a result stream, while stop and reset take no arguments.
 */
public interface EvaluateContract  {

    ResultStream<EvaluateResult> evaluate(EvaluateParam param, UploadCallback callback);

    void stop();

    void reset();

}
