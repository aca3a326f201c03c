package unnamed;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;

/**
 * Converts a BaseObservable of Upstream into a MaybeSource of Downstream.
 */
public interface StreamTransformer<Upstream, Downstream> {
    MaybeSource<Downstream> transform(Observable<Upstream> upstream);
}
