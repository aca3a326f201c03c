/*
 * Deferred request: when run, it asks the producer's actual target for the stored number of items.
 */
package unnamed;

public class RequestAction implements Action0 {
  public final long requested;
  public final Producer producer;

  public RequestAction(Producer producer, long requested) {
    this.producer = producer;
    this.requested = requested;
  }

  @Override
  public void call() {
    this.producer.actual.request(this.requested);
  }
}
