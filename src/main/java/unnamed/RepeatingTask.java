/*
 * Sends a frame on a WebSocket repeatedly by chaining one-shot Timer tasks. schedule stores the
 * delay and queues the first task. Each task run calls reschedule, which builds a frame by passing
 * the provider payload to the subclass's decode, sends it and queues the next task. A delay of 0
 * or a closed socket ends the chain. The instance lock guards delay, timer and scheduled.
 */
package unnamed;

import com.neovisionaries.ws.client.PayloadGenerator;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.Timer;
import java.util.TimerTask;

public abstract class RepeatingTask {

    public final WebSocket host;

    public String timerName;
    public PayloadGenerator provider;
    public Timer timer;

    public long delay;
    public boolean scheduled;


    public RepeatingTask(WebSocket client, String timerName, PayloadGenerator dataProvider) {
        this.host = client;
        this.timerName = timerName;
        this.provider = dataProvider;
    }

    public static void fire(RepeatingTask timer) {
        timer.reschedule();
    }

    public abstract WebSocketFrame decode(byte[] data);

    public final void reschedule() {
        synchronized (this) {
            // This is checked on every tick, so setting the delay to 0 or closing the socket stops
            // the chain after the current run.
            if (delay != 0 && host.isOpen()) {
                host.sendFrame(getResult());
                scheduled = scheduleTask(timer, new Ticker(), delay);
            } else {
                scheduled = false;
            }
        }
    }

    public final byte[] getPayload() {
        try {
            // A missing provider, or one that throws, yields null, and null is still passed to
            // decode.
            return provider == null ? null : provider.generate();
        } catch (Throwable t) {
            return null;
        }
    }

    public long getDelay() {
        synchronized (this) {
            return delay;
        }
    }

    public void restart() {
        schedule(getDelay());
    }

    public void stop() {
        synchronized (this) {
            if (timer == null) {
                return;
            }
            scheduled = false;
            timer.cancel();
        }
    }

    public void schedule(long delay) {
        // A negative delay is clamped to 0, which is stored and disables sending.
        if (delay < 0) {
            delay = 0;
        }
        synchronized (this) {
            this.delay = delay;
        }
        if (delay == 0) {
            return;
        }
        if (!host.isOpen()) {
            return;
        }
        synchronized (this) {
            if (timer == null) {
                if (timerName == null) {
                    timer = new Timer();
                } else {
                    timer = new Timer(timerName);
                }
            }
            // Skips queuing when a task is already pending, so repeated calls or restart never
            // start a second chain.
            if (!scheduled) {
                scheduled = scheduleTask(timer, new Ticker(), delay);
            }
        }
    }

    public final WebSocketFrame getResult() {
        return decode(getPayload());
    }

    public static boolean scheduleTask(Timer timer, Ticker ticker, long delay) {
        // Timer.schedule throws on a cancelled timer, as after stop; that becomes false, so
        // scheduled is recorded as false.
        try {
            timer.schedule(ticker, delay);
            return true;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    private final class Ticker extends TimerTask {
        @Override
        public void run() {
            fire(RepeatingTask.this);
        }
    }

}
