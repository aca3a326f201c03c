/*
 * Shared single dispatcher for the iLive SDK's TILVBStatusListener. Listeners register once, and
 * each forced-offline event goes to every listener registered at the moment it arrives.
 */
package unnamed;

import com.tencent.ilivesdk.core.ILiveLoginManager.TILVBStatusListener;

import java.util.Iterator;
import java.util.LinkedList;

public class LoginStatusDispatcher implements TILVBStatusListener
{

  public static LoginStatusDispatcher instance;
  public LinkedList<TILVBStatusListener> listeners;

  public static LoginStatusDispatcher getInstance()
  {
    if (null == instance) {
      // Double-checked creation: the lock is taken only while no instance exists yet.
      synchronized (LoginStatusDispatcher.class) {
        if (null == instance) { instance = new LoginStatusDispatcher(); }
      }
    }
    return instance;
  }

  public LoginStatusDispatcher()
  {
    this.listeners = new LinkedList<>();
  }

  public void addListener(TILVBStatusListener listener)
  {
    // A listener that is already registered is not added a second time, so it gets each event
    // once.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(TILVBStatusListener listener)
  {
    listeners.remove(listener);
  }

  @Override
  public void onForceOffline(int code, String msg)
  {
    // Iterating over a copy lets a listener add or remove listeners during the callback without a
    // ConcurrentModificationException.
    LinkedList<TILVBStatusListener> listeners = new LinkedList<>(this.listeners);
    Iterator iterator = listeners.iterator();

    while (iterator.hasNext()) {
      TILVBStatusListener listener = (TILVBStatusListener) iterator.next();
      listener.onForceOffline(code, msg);
    }
  }
}
