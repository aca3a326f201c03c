package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Four seconds after the class's rank list came, it is asked for again.
 */
public class SmallListRefreshConsumer implements Consumer<Long> {
    public final LiveRankListener listener;

    public SmallListRefreshConsumer(LiveRankListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Long tick) {
        listener.activity.getSmallRank();
    }
}
