package unnamed;

import com.cyvonex.fengxiao.app.live.PersonalBanResponse;

/**
 * Whether the student may speak: kept in the room's state, then shown (silently, or with a toast
 * when the right to speak comes back).
 */
public class PersonalBanObserver extends BaseSubscriber<PersonalBanResponse> {
    public final LiveClassPresenter presenter;
    public final boolean silent;

    public PersonalBanObserver(LiveClassPresenter presenter, boolean silent) {
        this.presenter = presenter;
        this.silent = silent;
    }

    @Override
    public void onNext(PersonalBanResponse response) {
        // Only status "1" with an attached view counts; otherwise the muted state stays as it was.
        if (!"1".equals(response.getStatus()) || presenter.getView() == null) {
            return;
        }
        // The muted state is updated first; the view then shows it, silently when silent is true.
        LiveClassPresenter.fxListenerOf(presenter).setUserMuted(response.getData().isBanned());
        presenter.getView().userNoTalking(silent);
    }
}
