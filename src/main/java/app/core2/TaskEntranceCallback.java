package app.core2;

/**
 * How the control-parameters request reports back to the task page.
 */
public interface TaskEntranceCallback {
    void onInitSuccess(String result);

    void onInitError(int code, String msg, String result);

    void onInitFail(Exception e, String msg);
}
