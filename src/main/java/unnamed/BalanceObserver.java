package unnamed;

import com.cyvonex.fengxiao.app.live.bean.BalanceResponse;

/**
 * Shows the coins the server answered.
 */
public class BalanceObserver extends BaseSubscriber<BalanceResponse> {
    public final LiveClassPresenter presenter;

    public BalanceObserver(LiveClassPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BalanceResponse response) {
        // Status "1" is success; a null view means the screen is gone, so the answer is dropped.
        if ("1".equals(response.getStatus()) && presenter.getView() != null) {
            presenter.getView().showBalance(response.getData().getBalance());
        }
    }
}
