/*
 * Handles the send-gift response for the presenter. Status "1" builds a DanmuBean marked as the
 * student's own, carrying the gift's name and attachment, the count and the student's avatar, and
 * hands it to the view. Any other status, or an error, shows a message instead.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.bean.SendGiftResponse;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;
import com.cyvonex.fengxiao.base.bean.DanmuBean;

/**
 * A gift sent: the room shows it as the student's own picture danmu; a refusal (too few coins)
 * shows the server's message.
 */
public class GiftSubscriber extends BaseSubscriber<SendGiftResponse> {
    public final LiveClassPresenter presenter;
    public final GiftInfo giftInfo;
    public final int count;

    public GiftSubscriber(LiveClassPresenter presenter, GiftInfo giftInfo, int count) {
        this.presenter = presenter;
        this.giftInfo = giftInfo;
        this.count = count;
    }

    @Override
    public void onNext(SendGiftResponse response) {
        // The view may be gone by the time the response arrives; nothing is shown then.
        if (presenter.getView() == null) {
            return;
        }
        // The status is compared as the string "1"; any other value, null included, is treated as
        // a refusal.
        if ("1".equals(response.getStatus())) {
            DanmuBean bean = new DanmuBean();
            bean.setType(1);
            bean.setMy(true);
            bean.setName(giftInfo.getName());
            bean.setContent(giftInfo.getAttachment());
            bean.setCount(count);
            // The avatar comes from the presenter's live attribute and goes into the bean's url.
            bean.setUrl(presenter.getLiveAttribute().getAvatar());
            presenter.getView().sendGiftSuccess(bean);
        } else {
            presenter.getView().showError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getView() != null) {
            // e.toString() includes the exception's class name as well as its message.
            presenter.getView().showError(e.toString());
        }
    }
}
