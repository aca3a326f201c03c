package unnamed;

/**
 * Gives each subscriber an empty subscription and emits nothing more, not even completion.
 */
public final class EmptyOnSubscribe implements CompletableRef.CompletableOnSubscribe {
    @Override
    public void call(CompletableSubscriber cs) {
        cs.onSubscribe(Subscriptions.empty());
    }
}
