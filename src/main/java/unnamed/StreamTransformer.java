package unnamed;

/**
 * Converts a BaseObservable of Upstream into a MaybeSource of Downstream.
 */
public interface StreamTransformer<Upstream, Downstream> {
    MaybeSource<Downstream> transform(BaseObservable<Upstream> upstream);
}
