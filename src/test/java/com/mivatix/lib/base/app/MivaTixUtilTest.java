package com.mivatix.lib.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.mivatix.box.ui.home.HomeActivity;
import com.mivatix.box.ui.home.HomeFragment;
import com.mivatix.lib.base.data.remote.api.BaseApiService;
import com.mivatix.sdk.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MivaTixUtilTest {

    @Test
    public void initRefusesAnEmptyAppIdAndBindUserAnEmptyUser() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.init(app, "", "secret"));
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.init(app, "app", null));
        MivaTixUtil.init(app, "app", "secret");
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.bindUser("", null, null));
    }

    @Test
    public void startHomeActivityOpensTheHomeFragment() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApiService.setBASE_API_URL("http://127.0.0.1:" + Integer.getInteger("taskhall.port", 8765) + "/");
        MivaTixUtil.init(app, "app", "secret");
        MivaTixUtil.bindUser("1001", "https://a.example/a.png", "nick");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MivaTixUtil.startHomeActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof HomeFragment);
    }
}
