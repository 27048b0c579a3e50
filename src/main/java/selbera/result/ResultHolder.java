package selbera.result;

import android.webkit.ValueCallback;

/**
 * A result and the callback that waits for it.
 */
public final class ResultHolder {
    public Object result;
    public ValueCallback<Object> callback;

    public static void complete(ResultHolder holder) {
        if (holder.callback != null) {
            holder.callback.onReceiveValue(holder.result);
        }
    }
}
