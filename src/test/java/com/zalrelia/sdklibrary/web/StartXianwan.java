package com.zalrelia.sdklibrary.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import com.zalrelia.sdklibrary.constants.Constants;
import com.zalrelia.sdklibrary.service.DownFileService;
import com.zalrelia.sdklibrary.widgets.webview.XWWebView;
import java.io.File;
import java.util.Objects;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import taskhall.SdkHost;
import taskpages.TaskPageServer;

/**
 * Xianwan's start: what a host does with it. Nothing in the program opens the page of AndroidInterface; its entry is
 * AndroidInterface(webView, activity), here the `android` interface of an XWWebView in an activity of the host's, on
 * the page of -Durl or the stand-in's. Then the page's calls of -Dcalls ("method:arg,arg;method"; "{server}" stands
 * for the stand-in's address): after each, the value, what reaches the page, a download's file, a toast, a dialog
 * (its OK pressed, as a user agreeing), a screen it opens or the page closing is printed; the picture goes to
 * target/start/xianwan.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartXianwan {

    @Test
    public void start() throws Exception {
        TaskPageServer server = TaskPageServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the storage permissions that the host's manifest asks for, given by the user
        shadowOf(app).grantPermissions(Constants.STORAGE_PERMISSIONS);
        // and has allowed installs from this app
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XWWebView page = new XWWebView(host);
        host.setContentView(page);
        page.getSettings().setJavaScriptEnabled(true);
        page.addJavascriptInterface(new AndroidInterface(page, host), "android");
        page.loadUrl(System.getProperty("url", server.url() + "/try/try_list_plus"));
        System.out.println("Page: " + shadowOf(page).getLastLoadedUrl());
        Object android = shadowOf(page).getJavascriptInterface("android");
        File downloads = host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        for (String call : System.getProperty("calls", "").split("\\s*;\\s*")) {
            if (call.isBlank()) {
                continue;
            }
            System.out.println("> " + call);
            String[] parts = call.replace("{server}", server.url()).split(":", 2);
            String heard = shadowOf(page).getLastLoadedUrl();
            String files = files(downloads);
            int toasts = ShadowToast.shownToastCount();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean closed = host.isFinishing();
            Object value = call(android, parts[0], parts.length > 1 ? parts[1].split(",", -1) : new String[0]);
            if (value != null) {
                System.out.println("  value: " + value);
            }
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                System.out.println("  starts: " + started.toUri(0));
                Robolectric.buildService(DownFileService.class, started).create().startCommand(0, 1);
            }
            for (int t = 0; t < 30; t++) {
                SdkHost.settle(1);
                if (!Objects.equals(heard, shadowOf(page).getLastLoadedUrl())) {
                    heard = shadowOf(page).getLastLoadedUrl();
                    System.out.println("  page: " + heard);
                }
            }
            if (!files.equals(files(downloads))) {
                System.out.println("  files: " + files(downloads));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
                dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage()
                        + ", " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " pressed");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                SdkHost.settle(1);
            }
            for (Intent opened; (opened = shadowOf(host).getNextStartedActivity()) != null; ) {
                System.out.println("  opens: " + opened.toUri(0));
            }
            if (host.isFinishing() && !closed) {
                System.out.println("  page closed");
            }
        }
        SdkHost.picture(host.getWindow().getDecorView(), "xianwan");
        server.stop();
    }

    /** Calls the interface's method as the page's script does, or says that it has none. */
    private static Object call(Object android, String name, String[] args) throws ReflectiveOperationException {
        try {
            return SdkHost.callPage(android, name, args);
        } catch (NoSuchMethodException e) {
            System.out.println("  no method " + e.getMessage());
            return null;
        }
    }

    /** The files of the folder, each with its size. */
    private static String files(File folder) {
        StringBuilder out = new StringBuilder();
        for (File file : Objects.requireNonNullElse(folder.listFiles(), new File[0])) {
            out.append(out.length() > 0 ? ", " : "").append(file).append(" (").append(file.length()).append(" bytes)");
        }
        return out.toString();
    }
}
