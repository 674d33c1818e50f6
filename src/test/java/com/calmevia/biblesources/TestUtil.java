package com.calmevia.biblesources;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the main looper, the app's settings, and waiting for a reply of the
 * stand-in server in stubs/.
 */
final class TestUtil {
    private TestUtil() {}

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, as a Volley reply arrives on another thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for the server's reply");
    }

    @SuppressWarnings("deprecation")
    static SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }
}
