package taskhall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.mivatix.box.ui.common.UploadFileUtil;
import com.mivatix.box.utils.DontRepeateClickUtil;
import com.mivatix.box.utils.ChatUtil;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict;
import com.tencent.imsdk.v2.V2TIMManager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do as the host app: start the server stand-in on this machine's loopback (one port, since
 * the SDK keeps its first base URL), init and bind the SDK, open the screen that it starts, and let the main
 * looper and the server answer.
 */
public final class SdkHost {
    public static final String APP_ID = "app";
    public static final String SECRET = "secret";
    public static final String USER = "1001";

    private SdkHost() {
    }

    public static TaskHallServer startServer() throws Exception {
        TaskHallServer server = TaskHallServer.start(Integer.getInteger("taskhall.port", 8765), APP_ID, SECRET);
        BaseApiService.setBASE_API_URL(server.url());
        UploadFileUtil.setEndpoint(server.url().substring(0, server.url().length() - 1));
        // FileProvider keeps each authority's roots in a static map, found in an earlier test's data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the click debounces keep an earlier test's click times, on a clock that starts again each test
        DontRepeateClickUtilStrict.INSTANCE.getQueue().clear();
        DontRepeateClickUtil.INSTANCE.setLastClickTime(0);
        V2TIMManager.setServerUrl(server.url());
        ChatUtil.INSTANCE.logoutIM(null); // signed in at an earlier test's stand-in
        return server;
    }

    /** init and bindUser as the host calls them, then a host activity of its own. */
    public static Activity hostWith(String secretKey) {
        MivaTixUtil.init(RuntimeEnvironment.getApplication(), APP_ID, secretKey);
        MivaTixUtil.bindUser(USER, null, "Tester");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Drives to the screen the activity has just started, and returns it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Lets the main looper and the server answer until done holds, or ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the activity's screen. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
