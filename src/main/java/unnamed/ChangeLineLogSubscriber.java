/*
 * Subscribes to change-line log responses and discards all of them: onNext, onError and onComplete
 * have empty bodies, and the presenter passed in is only kept in a field.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogResponse;

public class ChangeLineLogSubscriber extends BaseSubscriber<ChangeLineLogResponse> {
    public final LiveClassPresenter callback;

    public ChangeLineLogSubscriber(LiveClassPresenter callback){
        this.callback = callback;
    }
    @Override
    public void onNext(ChangeLineLogResponse changeLineLogResponse) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
