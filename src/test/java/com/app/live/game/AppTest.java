package com.app.live.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;

/**
 * The tests' shared harness: one backend stand-in, BASE_URL pointed at it, the app started from its
 * manifest, and the main looper idled until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final Backend backend = new Backend();
    private static String baseUrl;

    static {
        // Retrofit posts its callbacks to the main looper only on Android's VM, as the host is;
        // OkHttp keeps the JVM's own TLS.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void pointAtBackend() throws Exception {
        if (baseUrl == null) {
            baseUrl = backend.start();
        }
        backend.reset();
        Hawk.put("BASE_URL", baseUrl);
        // Android creates the manifest's content providers (Picasso's among them) at start; Robolectric does not.
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
    }

    @After
    public void settle() throws Exception {
        // Answers still on their way belong to this test: they land here, not in the next one.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The launcher activity of the manifest, created as the host creates it. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for the screen that the given one opens (past permission requests): its intent. */
    static Intent opened(final Activity from, Class<? extends Activity> expected) throws Exception {
        final Intent[] opened = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) opened[0] = intent;
            return opened[0] != null;
        });
        assertEquals(expected.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }

    /** The screen that the given one opens, created with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        return Robolectric.buildActivity(expected, opened(from, expected)).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs what is due on the main looper until the condition holds, for 10 s at most. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }
}
