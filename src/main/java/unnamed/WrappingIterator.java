package unnamed;

import org.hamcrest.SelfDescribing;

import java.util.Iterator;

/**
 * Wraps each element of the delegate iterator in a {@link DescribedValue}.
 *
 * @param <T> - the type of objects we're iterating over.
 */
public class WrappingIterator<T> implements Iterator<SelfDescribing> {
    public Iterator<T> delegate;

    public WrappingIterator(Iterator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        // Removes the underlying element from the delegate, not a wrapper.
        delegate.remove();
    }

    @Override
    public SelfDescribing next() {
        // A new wrapper is created on every call.
        return new DescribedValue<>(delegate.next());
    }
}
