/*
 * Narrows which system services a Context hands out. Mode 0 replaces only the "window" service
 * with a SafeWindowManager, and mode 1 replaces only "input_method" with a fixed
 * InputMethodManager. Every other name falls through to the wrapped Context. In mode 1 the
 * replacement is carried over to contexts made by createDisplayContext, so display-specific
 * contexts keep the same input method manager.
 */
package app.core2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Context 包装：按模式替换 "window" 或 "input_method" 系统服务。
 */
    public final class DisplayContextWrapper extends ContextWrapper {

        /**
         * mode=0 时 base 为 AppContextWrapper，"window" 服务返回 SafeWindowManager；mode=1 时 base 为 InputMethodManager，createDisplayContext 会继续包装。
         */
        public final int mode;
        public final Object base;

        public DisplayContextWrapper(AppContextWrapper wrapper, Context context) {
            super(context);
            this.mode = 0;
            this.base = wrapper;
        }

        public DisplayContextWrapper(Context context, InputMethodManager inputMethodManager) {
            super(context);
            this.mode = 1;
            // A null argument falls back to the wrapped Context's own input method service, so
            // base is set from that lookup at construction.
            this.base = inputMethodManager == null ? (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE) : inputMethodManager;
        }

        public final Object getSystemService(String name) {
            switch (this.mode) {
                case 0:
                    if (Context.WINDOW_SERVICE.equals(name)) {
                        // A new SafeWindowManager is built on every lookup, around the wrapped
                        // Context's real window manager.
                        return new SafeWindowManager((AppContextWrapper) base, (WindowManager) getBaseContext().getSystemService(name));
                    }
                    return super.getSystemService(name);
                default:
                    if (Context.INPUT_METHOD_SERVICE.equals(name)) {
                        // Returns the same manager captured at construction, not a fresh lookup.
                        return (InputMethodManager) base;
                    }
                    return super.getSystemService(name);
            }
        }

        public Context createDisplayContext(Display display) {
            switch (this.mode) {
                case 1:
                    // Re-wraps the new display context with the same input method manager, so mode
                    // 1 behaviour survives the display change.
                    return new DisplayContextWrapper(super.createDisplayContext(display), (InputMethodManager) this.base);
                default:
                    // Mode 0 does not re-wrap, so a display context made from it returns the real
                    // window manager.
                    return super.createDisplayContext(display);
            }
        }
    }
