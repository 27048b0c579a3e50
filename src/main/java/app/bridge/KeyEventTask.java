/*
 * Captures everything needed for one deferred key dispatch at construction. It performs the
 * dispatch only when run() is invoked by whatever executes the Runnable, and the dispatch always
 * passes false as its first argument.
 */
package app.bridge;

import android.view.KeyEvent;

/** Passes the pending key value, the position and the event time to the dispatcher. */
public final class KeyEventTask implements Runnable {
  public final KeyEventDispatcher dispatcher;
  public final  LongPair pending;
  public final long position;
  public final  KeyEvent event;
  public final int kind;

  public KeyEventTask(
           KeyEventDispatcher dispatcher,
           LongPair pendingEvents,
           long position,
           KeyEvent event,
      int kind) {
    this.dispatcher = dispatcher;
    this.pending = pendingEvents;
    this.position = position;
    this.event = event;
    this.kind = kind;
  }


  @Override
  public void run() {
    switch (kind) {
      // pending.second must hold a Long or null, or the cast throws ClassCastException.
      case 0 -> dispatcher.dispatch(false, (Long) pending.second, position,
              event.getEventTime());
      default -> dispatcher.dispatch(false, (Long) pending.second, position,
              event.getEventTime());

    }
  }
}
