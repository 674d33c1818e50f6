package com.calmevia.biblesources;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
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
        // 200 rounds with a 25 ms sleep wait at least 5 seconds before failing.
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for the server's reply");
    }

    @SuppressWarnings("deprecation")
    static SharedPreferences.Editor settings() {
        // This is a fresh editor; nothing is stored until the caller applies or commits it.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /** The live dispatcher threads of Volley's request queues that are not in before. */
    static Set<Thread> volleyThreadsSince(Set<Thread> before) {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Volley's dispatcher threads are subclasses of Thread in com.android.volley, so the
            // thread's class name identifies them.
            if (thread.getClass().getName().startsWith("com.android.volley.") && !before.contains(thread)) threads.add(thread);
        }
        return threads;
    }

    /** One request queue at most runs beside before, and its threads end within a second once it is stopped. */
    static void assertOneQueueThenStopped(Set<Thread> before, Runnable stop) throws InterruptedException {
        Set<Thread> started = volleyThreadsSince(before);
        // One Volley queue starts one cache dispatcher and four network dispatchers by default: 5
        // threads.
        assertTrue(started.toString(), started.size() <= 5);
        stop.run();
        // join returns after the timeout even if the thread is still alive, so the check below is
        // what fails.
        for (Thread thread : started) thread.join(1000);
        assertTrue(volleyThreadsSince(before).isEmpty());
    }
}
