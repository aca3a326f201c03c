/*
 * Implements the student repository by building a Retrofit service for each call and returning its
 * Observable for a student update or the city list.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;
import com.cyvonex.fengxiao.app.login.bean.StudentUpdateResponse;
import com.cyvonex.fengxiao.app.login.net.CityResponse;
import io.reactivex.Observable;

public class StudentApi implements StudentRepository {

    @Override
    public Observable<StudentUpdateResponse> updateStudent(StudentUpdateRequest request) {
        // createRetrofit is called on every request, and this class keeps no service instance.
        return ApiClient.createRetrofit().create(ApiService.class)
                .updateStudent(request);
    }

    @Override
    public Observable<CityResponse> getCities() {
        return ApiClient.createRetrofit().create(ApiService.class)
                .getCities();
    }

}
