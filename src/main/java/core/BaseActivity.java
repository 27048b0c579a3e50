package core;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The base of the mtzd SDK's screens.
 */
public class BaseActivity extends Activity {

    /** Hides the status bar, for pages that bring their own head. */
    public void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
