package unnamed;

import io.reactivex.Observable;

/**
 * 把上游转换为另一种结果。
 *
 * @param <T> 上游的元素类型
 * @param <R> 转换结果的类型
 */
public interface Transformer<T, R> {
    /**
     * Receives the whole upstream and returns the converted result.
     */
    R apply(Observable<T> upstream);
}
