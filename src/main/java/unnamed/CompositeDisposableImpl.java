/*
 * Thread-safe container of RxJava disposables that disposes them all at once. Adds and removals
 * take the object lock after a fast check of the volatile disposed flag. Once disposed, the
 * container stays disposed, its list is dropped, and anything added later is disposed at once
 * instead of stored. Disposal swaps the list out under the lock and disposes the members outside
 * it, collecting non-fatal errors.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposableImpl implements Disposable, DisposableContainer {

    /**
     * Created on the first add and set to null when the container is disposed.
     */
    public List<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean remove(Disposable d) {
        // Only a disposable that was actually held gets disposed; an unknown one is left untouched
        // and false is returned.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }


    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                // Checked again inside the lock because another thread may dispose between the two
                // reads.
                if (!disposed) {
                    List<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<>();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        // Reached when already disposed: the new item is disposed immediately, and false tells the
        // caller it was not stored.
        d.dispose();
        return false;
    }


    @Override
    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        // Removes without disposing; after disposal nothing is held, so false is returned.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> ds = disposables;
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // Taking the list out under the lock lets disposal run without holding it, while a
            // concurrent add sees the flag and disposes its own item.
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Object o : set) {
            try {
                ((Disposable) o).dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once and stop the loop; others are collected so
                // every remaining item still gets disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            // One error is rethrown directly when unchecked or wrapped in a RuntimeException when
            // checked; two or more are combined into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
