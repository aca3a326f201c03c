package unnamed;

import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;

/**
 * What the profile form asks of its presenter: save the profile, load the city list.
 */
public interface StudentUpdateContract {
    /**
     * Returns nothing, so the outcome of the save reaches the form another way.
     */
    void updateStudent(StudentUpdateRequest request);

    void loadStudentInfo();
}
