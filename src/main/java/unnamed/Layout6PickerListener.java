package unnamed;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

/**
 * English experience picked: its index for the request, its text shown.
 */
public class Layout6PickerListener implements LoopPickerDialog.OnPickListener {
    public final UploadPersionInforActivity activity;

    public Layout6PickerListener(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    /**
     * The index is kept for the request; the text from the other onPick is only shown.
     */
    @Override
    public void onPick(int index) {
        activity.exp = index;
    }

    @Override
    public void onPick(String item) {
        activity.tvExp.setText(item);
    }
}
