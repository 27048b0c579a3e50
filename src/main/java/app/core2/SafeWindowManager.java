/*
 * A WindowManager that forwards every call to the wrapped manager. addView is the exception: it
 * swallows BadTokenException and any other Throwable, so a failed add leaves the view unattached
 * and the caller sees no error. The remaining methods, including removeView and updateViewLayout,
 * pass exceptions through.
 */
package app.core2;

import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 包装系统 WindowManager，addView 时吞掉抛出的异常。
 */
public final class SafeWindowManager implements WindowManager {
    public final WindowManager delegate;

    public SafeWindowManager(AppContextWrapper appContextWrapper, WindowManager windowManager) {
        this.delegate = windowManager;
    }

    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        try {
            // Because failures are swallowed, callers cannot tell from this call whether the view
            // was attached.
            this.delegate.addView(view, layoutParams);
        } catch (BadTokenException unused) {
            if (AppContextWrapper.CONTEXT_MODE == 0) {
            }
        } catch (Throwable th) {
        }
    }

    public final Display getDefaultDisplay() {
        return this.delegate.getDefaultDisplay();
    }

    public final void removeView(View view) {
        // Not guarded, so removing a view that was never added propagates the delegate's
        // exception.
        this.delegate.removeView(view);
    }

    public final void removeViewImmediate(View view) {
        this.delegate.removeViewImmediate(view);
    }

    public final void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
        this.delegate.updateViewLayout(view, layoutParams);
    }

    public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    public final Region getCurrentImeTouchRegion() {
        return this.delegate.getCurrentImeTouchRegion();
    }
}
