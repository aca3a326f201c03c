package unnamed;

import com.cyvonex.fengxiao.app.live.bean.FilterWordsResponse;

/**
 * Keeps the words a bullet comment may not contain, for the presenter's check.
 */
public class LoadLineConsumer extends BaseSubscriber<FilterWordsResponse> {
    public final LiveClassPresenter presenter;

    public LoadLineConsumer(LiveClassPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(FilterWordsResponse response) {
        // The words are replaced only on a successful answer with data; otherwise the words
        // already held stay in use.
        if ("1".equals(response.getStatus()) && response.getData() != null) {
            presenter.filterWords.clear();
            presenter.filterWords.addAll(response.getData());
        }
    }
}
