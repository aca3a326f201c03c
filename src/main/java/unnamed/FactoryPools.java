/*
 * Builds object pools whose acquire never comes back empty-handed: each pool wraps an androidx
 * Pools.Pool, calls a Factory when the wrapped pool has nothing to give, runs a Resetter on every
 * released object, and flips the recycled flag of Poolable objects on acquire and release. Pools
 * of Poolable objects get a no-op resetter, while list pools clear each list on release.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    PoolStateTracker getPoolState();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  /**
   * It never touches its argument, so one instance serves every type through the unchecked cast in
   * getDefaultResetter.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
    }
  };
  public static final int DEFAULT_POOL_SIZE = 20;

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSimplePool(int size, @NonNull Factory<T> factory) {
    Pools.Pool<T> pool = new Pools.SimplePool<>(size);
    return createPool(pool, factory);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull Factory<T> factory) {
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
    return createPool(pool, factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int size) {
    // Lists are not Poolable, so FactoryPool skips the recycled flag for them.
    Pools.SynchronizedPool<List<T>> pool = new Pools.SynchronizedPool<>(size);
    Factory<List<T>> factory = new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<>();
      }
    };
    Resetter<List<T>> resetter = new Resetter<List<T>>() {
      @Override
      public void reset(@NonNull List<T> object) {
        // Clearing on release means every list handed out by acquire starts empty, whether it is
        // new or reused.
        object.clear();
      }
    };
    return wrapPool(pool, factory, resetter);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    return createListPool(DEFAULT_POOL_SIZE);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return wrapPool(pool, factory, FactoryPools.<T>getDefaultResetter());
  }

  @NonNull
  public static <T> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> getDefaultResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Pools.Pool<T> pool;
    public final Resetter<T> resetter;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // The wrapped pool yields null when empty; only then is a new object built, and its class is
      // logged when verbose logging (level 2) is on for the FactoryPools tag.
      T result = this.pool.acquire();
      if (result == null) {
        result = this.factory.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The flag is set before the resetter runs, and the answer is the wrapped pool's, so false
      // means the instance was not kept.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setRecycled(true);
      }
      this.resetter.reset(instance);
      return this.pool.release(instance);
    }
  }

}
