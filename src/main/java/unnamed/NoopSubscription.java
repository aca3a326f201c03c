package unnamed;

public final class NoopSubscription implements Requestable {
    @Override
    public void request(long n) {
    }
}
