/*
 * Operator that subscribes an observer to the client source, using the repository's options.
 */
package unnamed;

public class ViewModelFactory implements Operator {

    public final DataRepository repository;
    public final Source client;

    public ViewModelFactory(DataRepository repository, Source client) {
        this.repository = repository;
        this.client = client;
    }

    @Override
    public Subscription apply(final ThrowingConsumer observer) {
        // Each call builds a new subscriber, so every observer gets its own subscription.
        return new SourceSubscriber<>(client, repository.options).subscribe(observer);
    }

}
