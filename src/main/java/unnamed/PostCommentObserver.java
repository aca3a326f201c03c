package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.live.CommentFragment;
import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * A rating posted: the thanks panel shows and the class goes on (after its short wait); a refusal
 * shows the server's message.
 */
public class PostCommentObserver extends BaseSubscriber<BaseResponse> {
    public final CommentFragment fragment;

    public PostCommentObserver(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseResponse response) {
        if ("1".equals(response.getStatus())) {
            fragment.contentRL1.setVisibility(View.GONE);
            fragment.contentRL2.setVisibility(View.VISIBLE);
            // closeCall is optional; without one the thanks panel just stays.
            if (fragment.closeCall != null) {
                fragment.closeCall.onCancel();
            }
        } else {
            ToastHelper.show(fragment.getContext(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's own text is shown: its class name, then its message if there is one.
        ToastHelper.show(fragment.getContext(), e.toString());
    }
}
