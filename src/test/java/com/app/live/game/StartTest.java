/*
 * Checks a first launch with no session. The splash is the launcher activity, the application is a
 * Controller, Hawk holds the signed-out defaults, and the mobile screen opens only after the
 * splash delay. Idling 1300 ms starts nothing and another 100 ms starts the mobile screen, which
 * puts the delay between 1300 and 1400 ms.
 */
package com.app.live.game;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.live.game.controller.Controller;
import com.app.live.game.layout.MobileActivity;
import com.app.live.game.layout.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {

    @Test
    public void withoutSessionSplashOpensMobileAfterDelay() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof Controller);
        // With no sign-in, UCLAIM holds "-1" and USERNAME is empty.
        assertEquals("-1", Hawk.get("UCLAIM"));
        assertEquals("", Hawk.get("USERNAME"));

        ShadowLooper.idleMainLooper(1300, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Activity reached = next(splash, MobileActivity.class);
        System.out.println("Reached " + reached.getLocalClassName() + "; backend stand-in at " + Hawk.get("BASE_URL"));
    }
}
