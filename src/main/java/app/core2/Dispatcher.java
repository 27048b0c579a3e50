package app.core2;

import android.util.Log;

import io.reactivex.functions.Function;

/**
 * One class serving many roles: kind decides what payload holds. The shared instance holds the
 * DownloadExecutors; kind 11 is the callback of a ControlParamsRequest; an OAID start keeps the
 * end of the lookup (null or the error) in value.
 */
public final class Dispatcher implements DownloadCallback, Function<Object, Object> {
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
