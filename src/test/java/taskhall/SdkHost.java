package taskhall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.mivatix.box.ui.common.UploadFileUtil;
import com.mivatix.box.utils.DontRepeateClickUtil;
import com.mivatix.box.utils.ChatUtil;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict;
import com.tencent.imsdk.v2.V2TIMManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests do as the host app: start the server stand-in on this machine's loopback (one port, since
 * the SDK keeps its first base URL), init and bind the SDK, open the screen that it starts, and let the main
 * looper and the server answer.
 */
public final class SdkHost {
    public static final String APP_ID = "app";
    public static final String SECRET = "secret";
    public static final String USER = "1001";
    /** The activities of this test, in the order they were started. */
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    private SdkHost() {
    }

    public static TaskHallServer startServer() throws Exception {
        startProviders();
        TaskHallServer server = TaskHallServer.start(Integer.getInteger("taskhall.port", 8765), APP_ID, SECRET);
        BaseApiService.setBASE_API_URL(server.url());
        UploadFileUtil.setEndpoint(server.url().substring(0, server.url().length() - 1));
        BaseApiService.setBASE_BUCKET_HOST(server.url() + "sy-bounty/");
        // the click debounces keep an earlier test's click times, on a clock that starts again each test
        DontRepeateClickUtilStrict.INSTANCE.getQueue().clear();
        DontRepeateClickUtil.INSTANCE.setLastClickTime(0);
        // ProcessLifecycleOwner counts the activities that earlier tests left resumed: it starts again with none
        activities.clear();
        for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
            ReflectionHelpers.setField(ProcessLifecycleOwner.get(), counter, 0);
        }
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mPauseSent", true);
        ReflectionHelpers.setField(ProcessLifecycleOwner.get(), "mStopSent", true);
        V2TIMManager.setServerUrl(server.url());
        ChatUtil.INSTANCE.logoutIM(null); // signed in at an earlier test's stand-in
        return server;
    }

    /** The server stand-in around each test of a class that holds this as its @Rule: started as startServer does, stopped after. */
    public static final class Running extends ExternalResource {
        public TaskHallServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The content providers of the manifest, which a device starts with the Application (Robolectric doesn't). */
    public static void startProviders() throws Exception {
        // FileProvider keeps each authority's roots in a static map, found in an earlier test's data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** init and bindUser as the host calls them, then a host activity of its own. */
    public static Activity hostWith(String secretKey) {
        MivaTixUtil.init(RuntimeEnvironment.getApplication(), APP_ID, secretKey);
        MivaTixUtil.bindUser(USER, null, "Tester");
        return track(Robolectric.buildActivity(Activity.class).setup());
    }

    private static <T extends Activity> T track(ActivityController<T> controller) {
        activities.add(controller);
        return controller.get();
    }

    /** Drives to the screen the activity has just started, and returns it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return track(Robolectric.buildActivity(type, started).setup());
    }

    /** The user leaves the app for that long (on the clock that the SDK reads) and comes back to its top screen. */
    public static void away(Duration duration) {
        for (ActivityController<? extends Activity> controller : activities) {
            controller.pause().stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        activities.get(activities.size() - 1).restart().resume();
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

    /** Lets the main looper run for that many tenths of a second, and the servers answer meanwhile, as a start's screen settles. */
    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The user answers the activity's last permission request, allowing (the permissions are then granted) or
     * denying it, and the activity hears the answer as the system hands it on; returns the permissions asked.
     */
    public static String[] answer(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        return asked.requestedPermissions;
    }

    /**
     * The page's call on a JavaScript interface, as its script makes it: the method of that name and number of
     * arguments, the strings given to its int and boolean parameters as numbers and flags; returns its value.
     */
    public static Object callPage(Object bridge, String name, String... args) throws ReflectiveOperationException {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    values[i] = type == int.class ? Integer.valueOf(args[i]) : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
                }
                return method.invoke(bridge, values);
            }
        }
        throw new NoSuchMethodException(name + " of " + args.length + " arguments");
    }

    /** The texts of the activity's screen. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The main activity of an app of that package, as the package manager resolves an intent to it. */
    public static ResolveInfo app(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    /** What an <input type="file" accept="TYPES"> hands the WebView's chrome client. */
    public static WebChromeClient.FileChooserParams accepting(String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return types;
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType(types[0]);
            }
        };
    }

    /** Writes the view's picture to target/start/NAME.png, and says where. */
    public static void picture(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
