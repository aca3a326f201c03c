/*
 * Queues posted events and drains them on an executor task. post enqueues under the object's lock
 * and submits this runnable only when the running flag shows no drain in progress. run then
 * dispatches queued events through the bus until the queue stays empty, clears the flag and
 * returns.
 */
package unnamed;

import java.util.logging.Level;

/**
 * Dispatches events as worker threads in an executor.
 */
public final class EventDispatcher implements Runnable, EventHandler {
    public final EventBus eventBus;
    public final EventQueue queue;
    public volatile boolean running;

    public EventDispatcher(final EventBus eventBus) {
        this.eventBus = eventBus;
        this.queue = new EventQueue();
    }

    @Override
    public void post(EventKey key, Object event) {
        QueuedEvent queuedEvent = QueuedEvent.of(key, event);
        synchronized (this) {
            queue.enqueue(queuedEvent);
            if (!running) {
                running = true;
                eventBus.getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // A timed poll lets the task wait briefly for more events; only when it times out
                // is the queue rechecked under the lock.
                QueuedEvent queuedEvent = queue.poll(1000);
                if (queuedEvent == null) {
                    synchronized (this) {
                        // Rechecking under the same lock as post means no event is stranded:
                        // either this poll sees it, or post runs after running is false and starts
                        // a new task.
                        queuedEvent = queue.poll();
                        if (queuedEvent == null) {
                            running = false;
                            return;
                        }
                    }
                }

                eventBus.dispatch(queuedEvent);
            }
        }
        catch (InterruptedException e) {
            eventBus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        }
        finally {
            running = false;
        }
    }
}
