// Stand-in for the Flutter embedding's FlutterFragment (the Flutter engine is not served by Maven
// Central): a host is ready for an event while it has a delegate that is not destroyed.
package app.bridge;

import android.util.Log;

import methodchannel.JsonCallCodec;
import methodchannel.MethodChannelHelper;

public class FlutterViewHost {
    public HostDelegate delegate;

    public boolean isReadyFor(String event) {
        if (delegate == null || delegate.destroyed) {
            Log.w("FlutterFragment", "FlutterFragment " + hashCode() + " " + event + " called after release.");
            return false;
        }
        return true;
    }

    /** A back press handed to the engine: the Dart side is asked to pop its route. */
    public void handleBackPressed() {
        if (isReadyFor("onBackPressed")) {
            delegate.ensureAttached();
            if (delegate.binding != null) {
                new MethodChannelHelper(delegate.binding, "flutter/navigation", new JsonCallCodec()).invokeMethod("popRoute", null, null);
            }
        }
    }
}
