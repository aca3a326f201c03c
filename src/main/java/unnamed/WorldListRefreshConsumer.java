package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Four seconds after the lesson's rank list came, it is asked for again.
 */
public class WorldListRefreshConsumer implements Consumer<Long> {
    public final LiveRankListener listener;

    public WorldListRefreshConsumer(LiveRankListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Long tick) {
        // The tick value is unused; each tick asks for the whole rank list again.
        listener.activity.getWorldRank();
    }
}
