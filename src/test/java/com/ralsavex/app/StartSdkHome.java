package com.ralsavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mivatix.box.ui.common.UploadFileUtil;
import com.mivatix.lib.base.app.MivaTixUtil;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import taskhall.SdkHost;
import taskhall.TaskHallServer;

/**
 * The start: does what a host app does with the SDK, on Robolectric as the host. The Application is
 * created and MivaTixInitProvider runs from the manifest; then init, bindUser and, from the host's
 * activity, startHomeActivity run with the values given as -DappId, -DsecretKey, -DuserId, -Davatar and -Dnick, against the
 * server that -DapiUrl names (this machine's loopback by default), its pictures read from -DbucketHost (by default
 * the bucket of the upload endpoint). The started
 * screen is driven to the screen; its texts are printed and its picture written to
 * target/start/home.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class StartSdkHome {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkHost.startProviders();
        String apiUrl = System.getProperty("apiUrl");
        if (apiUrl == null) {
            apiUrl = TaskHallServer.start(0, System.getProperty("appId"), System.getProperty("secretKey")).url();
        }
        BaseApiService.setBASE_API_URL(apiUrl);
        BaseApiService.setBASE_H5_HOST_URL(System.getProperty("h5Url", apiUrl + "h5"));
        String ossEndpoint = System.getProperty("ossEndpoint", apiUrl.replaceAll("/$", ""));
        UploadFileUtil.setEndpoint(ossEndpoint);
        BaseApiService.setBASE_BUCKET_HOST(System.getProperty("bucketHost", ossEndpoint + "/sy-bounty/"));
        V2TIMManager.setServerUrl(System.getProperty("imUrl", apiUrl));
        MivaTixUtil.init(app, System.getProperty("appId"), System.getProperty("secretKey"));
        MivaTixUtil.bindUser(System.getProperty("userId"), System.getProperty("avatar"), System.getProperty("nick"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MivaTixUtil.startHomeActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        SdkHost.settle(50);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        SdkHost.picture(root, "home");
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
