package unnamed;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

public class GradeSelectListener implements LoopPickerDialog.GradeSelectListener {
    public final UploadPersionInforActivity activity;

    public GradeSelectListener(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGradeSelected(int grade) {
        this.activity.grade = grade;
    }

    @Override
    public void onGradeNameSelected(String gradeStr) {
        this.activity.tvGrade.setText(gradeStr);
    }
}
