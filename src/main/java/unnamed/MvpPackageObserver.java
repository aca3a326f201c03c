/*
 * Turns the server's MVP response into the MVP box for the classroom signal that started the
 * request. The data, its MVP entry and its rich box must all be present. If any of them is
 * missing, a continue dialog reports bad data and nothing opens. Otherwise the MVP's two fields,
 * the award count as text, and the box's count and worth are passed to MVPFragment.show.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.MVPResponse;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.view.ClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

/**
 * Opens the MVP box with the class's MVP and the treasure boxes the server gave.
 */
public class MvpPackageObserver extends BaseObserver<MVPResponse> {
    public final ClassroomFragmentManager fragmentManager;
    public final ClassRoomSignals.SignalOpenMVPPackage signal;

    public MvpPackageObserver(ClassroomFragmentManager fragmentManager, ClassRoomSignals.SignalOpenMVPPackage signal) {
        this.fragmentManager = fragmentManager;
        this.signal = signal;
    }

    @Override
    public void onSuccess(MVPResponse body) {
        MVPResponse.DataBean data = body.getData();
        if (data == null || data.getMvp() == null || data.getRichBox() == null) {
            MaterialDialogHelper.showContinueDialog(fragmentManager.getActivity(), "网络数据格式有误");
            return;
        }
        MVPFragment.show(signal, data.getMvp().getN(), data.getMvp().getA(),
                String.valueOf(data.getMvpAwardsCowrieCount()), data.getRichBox().getCount(), data.getRichBox().getWorth());
    }
}
