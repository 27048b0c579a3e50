/*
 * Forwards window focus changes to the engine's state channel by resending the channel's current
 * state with the new focus flag. This happens only when the host reports readiness for this
 * callback, after it makes sure the delegate is attached.
 */
package app.bridge;

import android.view.ViewTreeObserver;

import channels.StateChannel;
import engine.Binding;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
  public final FlutterViewHost host;

  public WindowFocusListener(FlutterViewHost host) {
    this.host = host;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (!host.isReadyFor("onWindowFocusChanged")) {
      return;
    }
    HostDelegate surface = host.delegate;
    surface.ensureAttached();
    Binding binding = surface.binding;
    // Without a binding there is nothing to notify, so the change is dropped.
    if (binding != null) {
      StateChannel handler = binding.stateChannel;
      if (hasFocus) {
        handler.sendState(handler.state, true);
      } else {
        handler.sendState(handler.state, false);
      }
    }

  }
}
