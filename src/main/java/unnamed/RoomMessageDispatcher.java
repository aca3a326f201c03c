/*
 * Process-wide fan-out for Tencent room messages. One lazily created instance keeps an ordered
 * list of listeners with no duplicates, and passes each new message to them in the order they were
 * added.
 */
package unnamed;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Hands each message of the Tencent room to every listener added.
 */
public class RoomMessageDispatcher implements ILiveMessageListener {
    public static RoomMessageDispatcher instance;
    public LinkedList<ILiveMessageListener> listeners;

    public static RoomMessageDispatcher getInstance() {
        if (null == instance) {
            // The second check under the class lock stops two threads that both saw null from each
            // making an instance.
            synchronized (RoomMessageDispatcher.class) {
                if (null == instance) { instance = new RoomMessageDispatcher(); }
            }
        }
        return instance;
    }

    public RoomMessageDispatcher() {
        this.listeners = new LinkedList<>();
    }

    public void addListener(ILiveMessageListener listener) {
        // Adding a listener that is already present does nothing, so a message never reaches the
        // same listener twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ILiveMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onNewMessage(ILiveMessage message) {
        // Loops over a copy, so a listener that adds or removes listeners while handling a message
        // does not break the loop; those changes apply from the next message.
        Iterator<ILiveMessageListener> iterator = new LinkedList<>(this.listeners).iterator();
        while (iterator.hasNext()) {
            iterator.next().onNewMessage(message);
        }
    }
}
