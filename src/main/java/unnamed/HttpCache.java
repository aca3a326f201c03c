/*
 * Closeable and Flushable holder of an okhttp InternalCache; both close and flush do nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import okhttp3.internal.cache.InternalCache;

public final class HttpCache implements Closeable, Flushable {

    public InternalCache internalCache;

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
