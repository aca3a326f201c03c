/*
 * Runs each task at once on the caller's thread; shutdown does nothing.
 */
package unnamed;

public class ImmediateScheduler implements Scheduler {
  public final Worker worker;

  @Override
  public void execute(Runnable runnable) {
    runnable.run();
  }

  @Override
  public void shutdown() {
  }

  public ImmediateScheduler(Worker worker) {
    this.worker = worker;
  }
}
