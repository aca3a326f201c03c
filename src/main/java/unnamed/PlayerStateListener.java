package unnamed;

public class PlayerStateListener implements OnSubscribeAction<EvaluateResult> {
    public final EvaluateManager target;

    public PlayerStateListener(EvaluateManager target) {
        this.target = target;
    }

    @Override
    public void call(EvaluateResult result) {
        if (result == null) {
            return;
        }
        switch (result.getStatus()) {
            case stoped:
                EvaluateManager.setPendingState(target, 3);
                return;
            case started:
                EvaluateManager.setPendingState(target, 2);
                return;
            default:
                return;
        }
    }
}
