/*
 * Copies a picker choice into UploadPersionInforActivity: the numeric grade goes into its grade
 * field and the grade text into its tvGrade view. Each onPick overload updates only its own
 * target.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

public class GradeSelectListener implements LoopPickerDialog.OnPickListener {
    public final UploadPersionInforActivity activity;

    public GradeSelectListener(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(int grade) {
        this.activity.grade = grade;
    }

    @Override
    public void onPick(String gradeStr) {
        this.activity.tvGrade.setText(gradeStr);
    }
}
