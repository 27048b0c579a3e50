package androidx.activity;

import com.ralsavex.app.ChannelTwoWebViewActivity;

/** A Runnable whose job is chosen by kind. Kind 5 tells the Xianwan page a download's progress. */
public final class l_2 implements Runnable {
    public final Object target;
    public final Object arg;
    public final int value;
    public final int kind;

    public l_2(Object target, Object arg, int value, int kind) {
        this.target = target;
        this.arg = arg;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((ChannelTwoWebViewActivity) target).webView.evaluateJavascript(
                    "javascript:setProgress('" + arg + "'," + value + ")", null);
        }
    }
}
