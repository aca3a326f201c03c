package unnamed;

public interface SubscribeListener {
    void onSubscribe(DisposableHandle d);
}
