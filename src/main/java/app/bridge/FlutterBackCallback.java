/*
 * Relays the stages of a back gesture to the engine when the mode is 0, and otherwise falls back
 * to the default handling. For start, progress, commit and cancel, each handler first asks the
 * host whether it is ready for the matching method name. It then makes sure the host delegate is
 * attached and sends a method call with that same name over the engine's back gesture channel.
 * Start and progress send the gesture encoded as arguments. If no engine binding exists, the
 * handler logs a warning instead.
 */
package app.bridge;

import android.util.Log;
import android.window.BackEvent;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import channels.BackGestureMessages;
import engine.Binding;

public final class FlutterBackCallback extends OnBackPressedCallback {

    // 0 forwards back gestures to the engine; any other value uses the default handling
    public final int mode;

    /**
     * Host that gates each call through isReadyFor and, through its own delegate field, supplies
     * the HostDelegate whose binding reaches the engine.
     */
    public final FlutterViewHost delegate;

    public FlutterBackCallback(FlutterViewHost flutterViewHost, int mode) {
        // Passing true makes the callback enabled from construction, so the dispatcher routes back
        // events here whatever the mode is.
        super(true);
        this.mode = mode;
        this.delegate = flutterViewHost;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackCancelled() {
        switch (this.mode) {
            case 0: {
                FlutterViewHost flutterViewHost = this.delegate;
                // The same string serves as the readiness key and as the channel method name, so
                // the two must stay in step.
                if (flutterViewHost.isReadyFor("cancelBackGesture")) {
                    HostDelegate hostDelegate = flutterViewHost.delegate;
                    // Attachment is ensured before the binding is read, so the null check below
                    // sees the binding as it is after attaching.
                    hostDelegate.ensureAttached();
                    Binding engine = hostDelegate.binding;
                    if (engine != null) {
                        // Cancel sends no arguments and passes no result callback, so nothing
                        // comes back from the engine.
                        engine.backGestureChannel.channel.invokeMethod("cancelBackGesture", null, null);
                    } else {
                        Log.w("FlutterActivityAndFragmentDelegate", "Invoked cancelBackGesture() before FlutterFragment was attached to an Activity.");
                    }
                }
                return;
            }
            default:
                // For a non-zero mode, the superclass behaviour applies to cancel, progress and
                // start.
                super.handleOnBackCancelled();
                return;
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 0: {
                FlutterViewHost flutterViewHost = this.delegate;
                if (flutterViewHost.isReadyFor("commitBackGesture")) {
                    HostDelegate hostDelegate = flutterViewHost.delegate;
                    hostDelegate.ensureAttached();
                    Binding engine = hostDelegate.binding;
                    if (engine != null) {
                        // Commit ends the gesture on the engine side, after any earlier
                        // startBackGesture and updateBackGestureProgress calls.
                        engine.backGestureChannel.channel.invokeMethod("commitBackGesture", null, null);
                    } else {
                        Log.w("FlutterActivityAndFragmentDelegate", "Invoked commitBackGesture() before FlutterFragment was attached to an Activity.");
                    }
                }
                return;
            }
            default:
                // The superclass leaves handleOnBackPressed abstract, so a non-zero mode hands a
                // completed press to the host's own handleBackPressed.
                this.delegate.handleBackPressed();
                return;
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackProgressed(BackEventCompat backEventCompat) {
        switch (this.mode) {
            case 0: {
                FlutterViewHost flutterViewHost = this.delegate;
                if (flutterViewHost.isReadyFor("updateBackGestureProgress")) {
                    HostDelegate hostDelegate = flutterViewHost.delegate;
                    // The compat event is converted to the platform BackEvent, which is the form
                    // that BackGestureMessages.encode takes.
                    BackEvent backEvent = backEventCompat.toBackEvent();
                    hostDelegate.ensureAttached();
                    Binding engine = hostDelegate.binding;
                    if (engine != null) {
                        // Each progress update carries the encoded event, so the engine can follow
                        // the gesture as it moves.
                        engine.backGestureChannel.channel.invokeMethod("updateBackGestureProgress", BackGestureMessages.encode(backEvent), null);
                    } else {
                        Log.w("FlutterActivityAndFragmentDelegate", "Invoked updateBackGestureProgress() before FlutterFragment was attached to an Activity.");
                    }
                }
                return;
            }
            default:
                super.handleOnBackProgressed(backEventCompat);
                return;
        }
    }

    @Override // androidx.activity.OnBackPressedCallback
    public void handleOnBackStarted(BackEventCompat backEventCompat) {
        switch (this.mode) {
            case 0: {
                FlutterViewHost flutterViewHost = this.delegate;
                if (flutterViewHost.isReadyFor("startBackGesture")) {
                    HostDelegate hostDelegate = flutterViewHost.delegate;
                    BackEvent backEvent = backEventCompat.toBackEvent();
                    hostDelegate.ensureAttached();
                    Binding engine = hostDelegate.binding;
                    if (engine != null) {
                        // The start of the gesture sends the initial encoded event, which opens
                        // the sequence that ends in a commit or a cancel.
                        engine.backGestureChannel.channel.invokeMethod("startBackGesture", BackGestureMessages.encode(backEvent), null);
                    } else {
                        Log.w("FlutterActivityAndFragmentDelegate", "Invoked startBackGesture() before FlutterFragment was attached to an Activity.");
                    }
                }
                return;
            }
            default:
                super.handleOnBackStarted(backEventCompat);
                return;
        }
    }
}
