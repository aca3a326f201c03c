package unnamed;

import android.widget.Toast;

import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageOpenFragment;

/**
 * The coins of an opened red packet are the student's: the live room's balance is read again.
 * When the server keeps them, the student is comforted.
 */
public class RedPackageSubmitSubscriber extends BaseObserver<BaseResponse> {
    public final QuizRedPackageOpenFragment fragment;

    public RedPackageSubmitSubscriber(QuizRedPackageOpenFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ContextHolder.getAppContext().getComponent().getBalanceService().updateMoneyBalance(0);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        Toast.makeText(AppContext.getContext(), QuizRedPackageOpenFragment.STUDENT_CARE_TOAST, Toast.LENGTH_SHORT).show();
    }
}
