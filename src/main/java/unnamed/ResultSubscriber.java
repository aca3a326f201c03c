package unnamed;

public class ResultSubscriber implements RxObserver<KeyedSubject<Integer, EvaluateResult>> {
    public final EvaluationManager owner;

    public ResultSubscriber(EvaluationManager manager) {
        owner = manager;
    }

    @Override
    public void onCompleted() {
        EvaluationManager.finish(owner);
    }

    @Override
    public void onError(Throwable t) {
        EvaluationManager.reportError(owner, t);
        EvaluationManager.finish(owner);
    }

    @Override
    public void onNext(KeyedSubject<Integer, EvaluateResult> subject) {
        if (subject.getKey() == 0) {
            EvaluationManager.handleMainResult(owner, subject);
        } else {
            EvaluationManager.handleOtherResult(owner, subject);
        }
    }
}
