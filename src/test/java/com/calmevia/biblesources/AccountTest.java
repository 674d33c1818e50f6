/*
 * Drives the account flow end to end under Robolectric against SiteServer, which is started before
 * each test. The send helper opens LRActivity, switches to a page, fills that page's fields in
 * order and presses its button. Each test then waits for the activity to finish or for a toast. It
 * then checks what MainActivity's navigation drawer shows for the stored session. Each
 * registration uses a fresh e-mail from newEmail, so accounts made earlier on the same server do
 * not clash.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import sitestub.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Row 0 holds the login page's field ids and row 1 the registration page's, in the order send
     * receives values. BUTTONS is indexed by the same page number.
     */
    private static final int[][] FIELDS = {{R.id.user_email, R.id.user_pass}, {R.id.email, R.id.password1, R.id.password2}};
    private static final int[] BUTTONS = {R.id.login, R.id.registration};

    @Before
    public void startServer() {
        SiteServer.start();
    }

    private static String newEmail() {
        return "u" + System.nanoTime() + "@test.example";
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens LRActivity on page 0 (login) or 1 (registration), fills the fields and presses the button. */
    private static LRActivity send(int page, String... values) {
        LRActivity activity = Robolectric.buildActivity(LRActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        // Pending main-looper work runs here so the page change has taken effect before the fields
        // are filled.
        TestUtil.idle();
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[page][i])).setText(values[i]);
        }
        activity.findViewById(BUTTONS[page]).performClick();
        // The click only queues the request; waiting for the reply is left to each test.
        TestUtil.idle();
        return activity;
    }

    private static Menu drawer(MainActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /** Account: registration and login each close LRActivity; Home then shows the e-mail and Logout, checking the session through one queue. */
    @Test
    public void registerThenLoginShowsTheAccountInHomesDrawer() throws Exception {
        String email = newEmail();
        LRActivity registration = send(1, email, "secret", "secret");
        TestUtil.waitFor(registration::isFinishing);
        // Empties the stored settings, including the session the registration saved, so the login
        // that follows must store it again.
        TestUtil.settings().clear().commit();

        LRActivity login = send(0, email, "secret");
        TestUtil.waitFor(login::isFinishing);
        TextView pass = login.findViewById(R.id.user_pass);
        // Two clicks check both directions: the first unmasks the password, and the second masks
        // it again.
        login.findViewById(R.id.login_show_pass).performClick();
        assertNull(pass.getTransformationMethod());
        login.findViewById(R.id.login_show_pass).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Records the Volley threads present before Home is built, so the final check considers
        // only those that Home starts.
        Set<Thread> before = TestUtil.volleyThreadsSince(Set.of());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Menu nav = drawer(home.get());
        // Home learns the session state from the server, so the drawer changes only after that
        // reply; waiting on Logout's visibility covers this.
        TestUtil.waitFor(() -> nav.findItem(R.id.nav_logout).isVisible());
        assertEquals(email, nav.findItem(R.id.nav_account).getTitle().toString());
        assertFalse(nav.findItem(R.id.nav_login).isVisible());
        // Home goes through several resume cycles, after which it must still have used one Volley
        // queue, stopped once Home is destroyed.
        home.pause().resume().pause().resume();
        TestUtil.idle();
        TestUtil.assertOneQueueThenStopped(before, () -> home.pause().stop().destroy());
    }

    /** Account errors: different passwords send nothing, the server's refusal and a network error keep LRActivity. */
    @Test
    public void refusedAccountRequestsShowTheReasonAndStay() throws Exception {
        String email = newEmail();
        LRActivity registration = send(1, email, "one", "two");
        // No waiting is needed here, because mismatched passwords are refused before any request
        // is made.
        assertEquals(str(R.string.passwords_differ), ShadowToast.getTextOfLatestToast());

        LRActivity login = send(0, email, "one");
        // This exact text is the error that the server's reply carries and the page shows.
        TestUtil.waitFor(() -> "Wrong e-mail or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(registration.isFinishing() || login.isFinishing());
        // A refused login leaves no session stored.
        assertFalse(new Preferences(login).isLogin());

        try {
            // With the server stopped, the request fails at the network level and shows
            // network_error. The finally block restarts the server so later tests find it running.
            SiteServer.stop();
            LRActivity offline = send(0, email, "one");
            TestUtil.waitFor(() -> str(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(offline.isFinishing());
        } finally {
            SiteServer.start();
        }
    }

    /** Account: Logout in the drawer asks, logs out and rebuilds Home logged out. */
    @Test
    public void logoutAsksThenHomeShowsLogin() throws Exception {
        LRActivity registration = send(1, newEmail(), "pw", "pw");
        TestUtil.waitFor(registration::isFinishing);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Menu nav = drawer(home.get());
        TestUtil.waitFor(() -> nav.findItem(R.id.nav_logout).isVisible());

        // Calls the drawer handler directly instead of opening the drawer and clicking the item.
        home.get().onNavigationItemSelected(nav.findItem(R.id.nav_logout));
        TestUtil.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.sure_logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the dialog's positive button is what performs the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idle();

        assertFalse(new Preferences(home.get()).isLogin());
        assertEquals(str(R.string.is_logout), ShadowToast.getTextOfLatestToast());
        Menu rebuilt = drawer(home.get());
        assertTrue(rebuilt.findItem(R.id.nav_login).isVisible());
        assertFalse(rebuilt.findItem(R.id.nav_logout).isVisible());
    }

    /** Account: Home's session check on resume logs out a session the server does not know. */
    @Test
    public void unknownSessionIsLoggedOutOnResume() throws Exception {
        // Stores a session whose hash the server never issued, so the server does not know it.
        TestUtil.settings().putString("uid", "1").putString("hash", "stale").putString("email", "x@test.example").commit();
        Menu nav = drawer(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Home's check on resume reports the unknown session, and the stored user is then removed.
        TestUtil.waitFor(() -> "Your session has expired. Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new Preferences(RuntimeEnvironment.getApplication()).isLogin());
        assertTrue(nav.findItem(R.id.nav_login).isVisible());
        assertEquals(str(R.string.account), nav.findItem(R.id.nav_account).getTitle().toString());
    }
}
