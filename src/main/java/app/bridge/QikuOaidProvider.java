/*
 * Acts both as an OAID source for Qiku devices and as a once-only responder for key event
 * handling. As an OAID provider, context holds a Context: isSupported2 picks the service path when
 * the id package is found, and getOaid then binds to that service or reads the id directly. As a
 * responder, context holds a shared callback whose count falls on each reply. When the count
 * reaches zero and no reply has handled the event, the key event is forwarded to the owner.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.core2.PermissionRequestCallback;
import util.ErrorReporter;
import oaid.OaidException;
import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;
import oaidservice.QikuRemoteCaller;
import repeackage.com.qiku.id.QikuIdmanager;

public final class QikuOaidProvider implements KeyEventResponder, OaidProvider {
    // Holds a Context, a Long or a key event callback, depending on the use
    public Object context;
    /**
     * Serves two roles: isSupported2 sets it to choose between service and direct lookup, and
     * onKeyEventHandled uses it as an already-called flag.
     */
    public boolean useService;

    public QikuOaidProvider() {}

    public QikuOaidProvider(QikuOaidProvider qikuOaidProvider) {
        this.useService = qikuOaidProvider.useService;
        // The cast succeeds only when the source context is a Long or null; any other value throws
        // ClassCastException.
        this.context = (Long) qikuOaidProvider.context;
    }

    @Override // app.bridge.KeyEventResponder
    public void onKeyEventHandled(boolean handled) {
        // A repeated call is reported and returns before the shared counter is touched.
        if (this.useService) {
            ErrorReporter.report("The onKeyEventHandledCallback should be called exactly once.");
            return;
        }
        this.useService = true;
        PermissionRequestCallback permissionRequestCallback = (PermissionRequestCallback) this.context;
        int remaining = permissionRequestCallback.count - 1;
        permissionRequestCallback.count = remaining;
        boolean granted = permissionRequestCallback.granted | handled;
        permissionRequestCallback.granted = granted;
        // Example: with count 2, two replies with handled false bring count to 0 with granted
        // false, so the key event goes to the owner; one true reply blocks forwarding.
        if (remaining == 0 && !granted) {
            ((NativeBridgeHandler) permissionRequestCallback.owner).handleKeyEvent((KeyEvent) permissionRequestCallback.activity);
        }
    }

    @Override // oaid.OaidProvider
    public boolean isSupported2() {
        Context context = (Context) this.context;
        // A missing Context makes the provider unsupported, and getOaid likewise returns without
        // ever calling the listener.
        if (context == null) {
            return false;
        }
        try {
            if (context.getPackageManager().getPackageInfo("com.qiku.id", 0) != null) {
                this.useService = true;
                return true;
            }
            this.useService = false;
            return new QikuIdmanager().isSupported();
        }
        catch (Exception e) {
            return false;
        }
    }

    @Override // oaid.OaidProvider
    public void getOaid(OaidListener oaidListener) {
        Context context = (Context) this.context;
        if (context == null) {
            return;
        }
        // This flag defaults to false, so getOaid uses the direct lookup unless isSupported2 has
        // chosen the service path first.
        if (this.useService) {
            Intent component = new Intent("qiku.service.action.id").setPackage("com.qiku.id");
            OaidServiceBinder.bind(context, component, oaidListener, new QikuRemoteCaller());
            return;
        }
        try {
            String oaid = new QikuIdmanager().getOAID();
            // A null or empty id counts as a failure; the thrown OaidException and any lookup
            // exception both reach onOAIDGetError.
            if (oaid != null && oaid.length() != 0) {
                oaidListener.onOAIDGetComplete(oaid);
            } else {
                throw new OaidException("OAID/AAID acquire failed");
            }
        }
        catch (Exception e) {
            oaidListener.onOAIDGetError(e);
        }
    }
}
