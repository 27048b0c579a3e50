/*
 * Checks under Robolectric that MivaTixUtil.init throws IllegalArgumentException for an empty app
 * id or a null secret, and that bindUser throws it for an empty user id.
 */
package com.mivatix.lib.base.app;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MivaTixUtilTest {

    @Test
    public void initRefusesAnEmptyAppIdAndBindUserAnEmptyUser() {
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.init(app, "", "secret"));
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.init(app, "app", null));
        // A successful init comes first, so the bindUser check runs after set-up has passed.
        MivaTixUtil.init(app, "app", "secret");
        assertThrows(IllegalArgumentException.class, () -> MivaTixUtil.bindUser("", null, null));
    }
}
