/*
 * Gives the profile form its server calls: saving a student's profile update and fetching the city
 * list, each returned as an RxJava Observable of the server's response.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;
import com.cyvonex.fengxiao.app.login.bean.StudentUpdateResponse;
import com.cyvonex.fengxiao.app.login.net.CityResponse;

import io.reactivex.Observable;

public interface StudentRepository {
    Observable<StudentUpdateResponse> updateStudent(StudentUpdateRequest request);

    Observable<CityResponse> getCities();
}
