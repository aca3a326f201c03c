/*
 * Runs student requests for a CityView when one is attached. Each call shows loading, applies
 * SchedulerTransformer.applySchedulers, binds the stream to the view with AutoDispose, and
 * subscribes an observer that is given this presenter.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;

public class StudentUpdatePresenter extends BasePresenter<CityView> implements StudentUpdateContract {
    public StudentApi repository = new StudentApi();

    public void updateStudent(StudentUpdateRequest request) {
        if (view == null || !isViewAttached()) return;
        view.showLoading();
        repository.updateStudent(request)
                .compose(SchedulerTransformer.applySchedulers())
                .as(view.bindAutoDispose())
                .subscribe(new StudentUpdateObserver(this));
    }

    /**
     * Despite its name, this method requests the city list and hands it to CityListSubscriber.
     */
    public void loadStudentInfo() {
        if (view == null || !isViewAttached()) return;
        view.showLoading();
        repository.getCities()
                .compose(SchedulerTransformer.applySchedulers())
                .as(view.bindAutoDispose())
                .subscribe(new CityListSubscriber(this));
    }
}
