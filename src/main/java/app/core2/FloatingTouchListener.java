package app.core2;

import android.app.ActivityManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldebex.xiaozhuanbang.ui.activity.BackgroundTask;
import com.torravio.app.task.jtrw.mzqjtrw.service.AppMonitorService;

    /**
     * app.core2.FloatingTouchListener：作用：实现浮窗拖动触摸监听。
     * 按下时记录触点纵坐标，移动时按 rawY 更新浮窗的 y 并刷新布局。
     * Once the try time is over (canReturn), a tap on the try overlay brings this app back.
     */
    public final class FloatingTouchListener implements View.OnTouchListener {
        public Context context;
        public View view;
        public int statusBarHeight;
        /**
         * app.core2.FloatingTouchListener.touchY：按下时触点在视图内的纵坐标。
         */
        public float touchY;
        public TextView timeView;
        public TextView titleView;
        public RelativeLayout timeLayout;
        public ImageView backArrow;
        public boolean moving;
        public boolean canReturn;

        public WindowManager windowManager;

        public WindowManager.LayoutParams layoutParams;

        /** Shows the title and the time; a null time hides the time line. */
        public final void updateText(String title, String time) {
            if (titleView != null) {
                titleView.setText(title);
            }
            if (timeView != null) {
                timeView.setText(time);
                timeView.setVisibility(time == null ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Action 0 (down) records the offset and 2 (move) drags the window. Up and all other
         * actions do nothing. The listener always returns true, so it receives the whole gesture.
         */
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        moving = true;
                        motionEvent.getRawX();
                        // Keeps the finger at the same spot inside the view. For example, rawY
                        // 800, statusBarHeight 60 and touchY 20 give y = 720. Only y changes.
                        int rawY = (int) ((motionEvent.getRawY() - this.statusBarHeight) - this.touchY);
                        WindowManager.LayoutParams layoutParams = this.layoutParams;
                        layoutParams.y = rawY;
                        this.windowManager.updateViewLayout(this.view, layoutParams);
                    }
                } else if (!moving && canReturn && context instanceof AppMonitorService) {
                    returnToApp((AppMonitorService) context);
                }
            } else {
                // This must be set on down, or a move would use the offset from the previous
                // gesture.
                this.touchY = motionEvent.getY();
                moving = false;
                motionEvent.getRawX();
                motionEvent.getRawY();
                motionEvent.getRawX();
                motionEvent.getRawY();
            }
            return true;
        }

        /** Moves this app's task back to the front (BackgroundTask case 4). */
        private void returnToApp(AppMonitorService service) {
            ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo info : activityManager.getRunningTasks(10)) {
                if (info.topActivity != null && service.getPackageName().equals(info.topActivity.getPackageName())) {
                    ExecutorHolder.executor.execute(new BackgroundTask(this, service, activityManager, info));
                    return;
                }
            }
        }
    }
