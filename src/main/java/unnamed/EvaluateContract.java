/*
 * Declares an evaluation service that turns parameters and an upload callback into an observable
 * result, with stop and reset controls.
 */
package unnamed;

import com.cyvonex.libraryeva.model.EvaluateParam;

import rx.Observable;

public interface EvaluateContract  {

    Observable<EvaluateResult> evaluate(EvaluateParam param, UploadCallback callback);

    void stop();

    void reset();

}
