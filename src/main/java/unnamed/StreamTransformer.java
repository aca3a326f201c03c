package unnamed;

import io.reactivex.Observable;
import io.reactivex.MaybeSource;

/**
 * Converts a BaseObservable of Upstream into a MaybeSource of Downstream.
 */
public interface StreamTransformer<Upstream, Downstream> {
    MaybeSource<Downstream> transform(Observable<Upstream> upstream);
}
