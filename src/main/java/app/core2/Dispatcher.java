package app.core2;

import android.content.Context;
import android.util.Log;

import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;
import methodchannel.CallHandler;
import methodchannel.CallResult;
import userdata.UserInfo;

/**
 * One class serving many roles: kind decides what payload holds. The shared instance holds the
 * DownloadExecutors; kind 11 is the callback of a ControlParamsRequest; an OAID start keeps the
 * end of the lookup (null or the error) in value; kind 12 holds a download's DownloadInfo and
 * hands its failure to the page; kinds 21 and 22 handle the calls of the hub's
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

    /**
     * Kind 11 keeps the page URLs that the control parameters name (the "obj" of the answer) in
     * UserInfo, then lets the task page load when it waits for them.
     */
    @Override
    public void onSuccess(String result) {
        value = result;
        if (kind == 11) {
            ControlParamsRequest request = (ControlParamsRequest) payload;
            try {
                JSONObject params = new JSONObject(result).optJSONObject("obj");
                if (params != null) {
                    Context context = request.appContext;
                    UserInfo userInfo = UserInfo.getInstance();
                    userInfo.setDoTaskUrl(context, params.optString("doTaskUrl"));
                    userInfo.setMyMissionUrl(context, params.optString("myMissionUrl"));
                    userInfo.setPublicTaskUrl(context, params.optString("publicTaskUrl"));
                    userInfo.setMyOrderUrl(context, params.optString("myOrderUrl"));
                    userInfo.setEnabledJsError(context, params.optString("isEnabledJsError"));
                    userInfo.setPluginPortUrl(context, params.optString("pluginPortUrl"));
                }
            } catch (JSONException e) {
                onError(0, e.getMessage(), result, e);
                return;
            }
            MzqJtrwWebActivity page = request.owner.webActivity;
            if (request.flag && page != null) {
                page.onInitSuccess(result);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message, String detail) {
        Log.w("Dispatcher", "request failed code=" + errorCode + " " + message);
        if (kind == 11 && ((ControlParamsRequest) payload).owner.webActivity != null) {
            ((ControlParamsRequest) payload).owner.webActivity.onInitError(errorCode, message, detail);
        } else if (kind == 12) {
            ((DownloadInfo) payload).listener.onError(message);
        }
    }

    @Override
    public void onError(int errorCode, String message, String detail, Exception e) {
        Log.w("Dispatcher", "request error code=" + errorCode + " " + message, e);
        if (kind == 11 && ((ControlParamsRequest) payload).owner.webActivity != null) {
            ((ControlParamsRequest) payload).owner.webActivity.onInitFail(e, message);
        } else if (kind == 12) {
            ((DownloadInfo) payload).listener.onError(message);
        }
    }
}
