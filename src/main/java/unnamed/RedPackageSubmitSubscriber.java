package unnamed;

import android.widget.Toast;

import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageOpenFragment;

/**
 * The coins of an opened red packet are the student's: the live room's balance is read again.
 * When the server keeps them or cannot be reached, the student is comforted.
 */
public class RedPackageSubmitSubscriber extends BaseSubscriber<BaseResponse> {
    public final QuizRedPackageOpenFragment fragment;

    public RedPackageSubmitSubscriber(QuizRedPackageOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseResponse response) {
        // Only status "1" counts as success; a null response or any other status goes through
        // onError, so the student sees the same toast.
        if (response != null && "1".equals(response.getStatus())) {
            ContextHolder.getAppContext().getComponent().getBalanceService().updateMoneyBalance(0);
        } else {
            onError(new IllegalStateException(response == null ? "" : response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors and refused submissions end the same way, with one short toast.
        Toast.makeText(AppContext.getContext(), QuizRedPackageOpenFragment.STUDENT_CARE_TOAST, Toast.LENGTH_SHORT).show();
    }
}
