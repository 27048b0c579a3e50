package app.core2;

import android.util.Log;

import io.reactivex.functions.Function;
import methodchannel.CallHandler;
import methodchannel.CallResult;

/**
 * One class serving many roles: kind decides what payload holds. The shared instance holds the
 * DownloadExecutors; kind 11 is the callback of a ControlParamsRequest; an OAID start keeps the
 * end of the lookup (null or the error) in value; kinds 21 and 22 handle the calls of the hub's
 * flutter/platform and flutter/processtext channels.
 */
public final class Dispatcher implements DownloadCallback, Function<Object, Object>, CallHandler {
    public static volatile Dispatcher instance;
    public final int kind;
    public Object payload;
    public Object value;

    public Dispatcher(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher(new DownloadExecutors(), 0);
                }
            }
        }
        return instance;
    }

    /** The OAID lookup ended: null when it succeeded, else the error. */
    public void complete(Object error) {
        value = error;
    }

    public void reportOaid(Object error) {
        complete(error);
    }

    /** Maps through the function held in payload. */
    @Override
    public Object apply(Object input) throws Exception {
        return ((Function<Object, Object>) payload).apply(input);
    }

    /**
     * The hub in payload holds no platform or text-processing handler, so, as the engine does when
     * none is set, the call is left unanswered.
     */
    @Override
    public void onMethodCall(ServiceHolder call, CallResult result) {
        Log.d("Dispatcher", "no handler for " + call.getMethod());
    }

    @Override
    public void onSuccess(String result) {
        value = result;
    }

    @Override
    public void onFailure(int errorCode, String presoreCode, String str) {
        Log.w("Dispatcher", "request failed code=" + errorCode + " " + presoreCode);
    }

    @Override
    public void onError(int errorCode, String presoreCode, String str, Exception e) {
        Log.w("Dispatcher", "request error code=" + errorCode + " " + presoreCode, e);
    }
}
