package unnamed;

import io.reactivex.internal.operators.flowable.FlowableGroupBy;

public final class GroupedFlowableImpl<K, T> extends KeyedFlowable<K, T> {

  /**
   * Each group delegates buffering and delivery to this shared state.
   */
  public final FlowableGroupBy.State<T, K> state;

  public GroupedFlowableImpl(K key, FlowableGroupBy.State<T, K> state) {
    super(key);
    this.state = state;
  }

  public static <T, K> GroupedFlowableImpl<K, T> create(K key, int bufferSize,
                                                        FlowableGroupBy.GroupBySubscriber<?, K, T> parent, boolean delayError) {
    FlowableGroupBy.State<T, K> state = new FlowableGroupBy.State<T, K>(bufferSize, parent, key, delayError);
    return new GroupedFlowableImpl<K, T>(key, state);
  }

  @Override
  public void subscribeActual(DataSubscriber<? super T> s) {
    state.subscribe(s);
  }

  /**
   * These forward the parent's upstream signals for this group to its state.
   */
  public void onComplete() {
    state.onComplete();
  }

  public void onError(Throwable e) {
    state.onError(e);
  }

  public void onNext(T t) {
    state.onNext(t);
  }
}
