package app.core2;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torravio.app.task.jtrw.mzqjtrw.service.ScreenShotHelperService;

    /**
     * app.core2.FloatViewTouchListener：作用：实现浮窗拖动触摸监听。
     * 按下时记录触点纵坐标，移动时按 rawY 更新浮窗的 y 并刷新布局。
     */
    public final class FloatViewTouchListener implements View.OnTouchListener {
        public ScreenShotHelperService service;
        public View floatView;
        public int topOffset;
        /**
         * app.core2.FloatViewTouchListener.touchY：按下时触点在视图内的纵坐标。
         */
        public float touchY;
        public TextView textView;

        public WindowManager WebViewController;

        public WindowManager.LayoutParams layoutParams;

        /**
         * Action 0 (down) records the offset and 2 (move) drags the window. Up and all other
         * actions do nothing. The listener always returns true, so it receives the whole gesture.
         */
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        motionEvent.getRawX();
                        // Keeps the finger at the same spot inside the view. For example, rawY
                        // 800, topOffset 60 and touchY 20 give y = 720. Only y changes.
                        int rawY = (int) ((motionEvent.getRawY() - this.topOffset) - this.touchY);
                        WindowManager.LayoutParams layoutParams = this.layoutParams;
                        layoutParams.y = rawY;
                        this.WebViewController.updateViewLayout(this.floatView, layoutParams);
                    }
                }
            } else {
                // This must be set on down, or a move would use the offset from the previous
                // gesture.
                this.touchY = motionEvent.getY();
                motionEvent.getRawX();
                motionEvent.getRawY();
                motionEvent.getRawX();
                motionEvent.getRawY();
            }
            return true;
        }
    }
