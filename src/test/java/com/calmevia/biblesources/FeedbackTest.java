/*
 * Robolectric tests of the feedback screen running against the local SiteServer stub. They cover
 * three cases: a logged-out listing, a logged-in user who posts, edits and deletes their own
 * comment, and recovery from a network error through the repeat button. The helpers work together:
 * find locates a comment in the list adapter by its text, row renders that comment's view, dialog
 * idles and then returns the newest dialog, and ok confirms it. The logged-in test registers a new
 * account over HTTP and commits the returned uid and hash to settings before it builds the screen.
 */
package com.calmevia.biblesources;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import sitestub.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Seed comment served by the stub. Tests wait for it as the sign that the list has loaded, and
     * after a delete it must still be there, which shows that only the deleted comment went away.
     */
    private static final String SEED = "Welcome! Tell us what you think of the app.";

    @Before
    public void startServer() {
        // Runs before every test. The error test stops the stub and starts it again in its finally
        // block, so each test begins with the stub running.
        SiteServer.start();
    }

    /** The position of the comment with this text, -1 when absent or while the list reloads. */
    private static int find(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // The adapter check makes the loop return -1 while the list has no adapter, so waitFor
        // predicates can poll during loading. optString yields an empty string for a missing key,
        // so such an item never matches a non-empty text.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (((JSONObject) adapter.getItem(i)).optString("comment_content").equals(text)) return i;
        }
        return -1;
    }

    private static View row(ListView list, String text) {
        // The text must already be listed, so callers wait for it first; otherwise find gives -1
        // and that position is passed to getView.
        return list.getAdapter().getView(find(list, text), null, list);
    }

    private static AlertDialog dialog() {
        // Idling first lets the work posted by a click run, so the dialog exists before the latest
        // one is fetched.
        TestUtil.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) {
        // The positive button confirms the input, edit and delete dialogs alike.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Feedback logged out: the server's comments, Send disabled, Login opens LRActivity. */
    @Test
    public void loggedOutListsCommentsAndOffersLogin() throws Exception {
        FeedbackScreen screen = Robolectric.buildActivity(FeedbackScreen.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_feedback);
        // The list fills asynchronously, so the test waits for the seed instead of checking right
        // after setup.
        TestUtil.waitFor(() -> find(list, SEED) >= 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With no session stored, even a listed comment offers no edit button.
        assertEquals(View.GONE, row(list, SEED).findViewById(R.id.button_comment_edit).getVisibility());
        assertFalse(screen.findViewById(R.id.button_feedback_send).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_feedback_login).getVisibility());

        screen.findViewById(R.id.button_feedback_login).performClick();
        assertEquals(LRActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Feedback logged in: post a comment, edit it and delete it. */
    @Test
    public void loggedInPostsEditsAndDeletesOwnComment() throws Exception {
        // nanoTime gives each run an address that no earlier run has registered.
        String email = "f" + System.nanoTime() + "@test.example";
        HttpURLConnection http = (HttpURLConnection) new URL("https://app-site.example/api.php?module=registration").openConnection();
        http.setDoOutput(true);
        // The body is sent form-encoded without escaping. That works here because the address
        // holds only letters, digits, '@' and '.'.
        http.getOutputStream().write(("email=" + email + "&password=pw").getBytes(UTF_8));
        // The reply is parsed as JSON. getString throws if uid or hash is missing, which fails the
        // test before any UI is built.
        JSONObject session = new JSONObject(new String(http.getInputStream().readAllBytes(), UTF_8));
        // commit writes synchronously, so the session is stored before the activity is created.
        TestUtil.settings().putString("uid", session.getString("uid")).putString("hash", session.getString("hash"))
                .putString("email", email).commit();

        FeedbackScreen screen = Robolectric.buildActivity(FeedbackScreen.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_feedback);
        TestUtil.waitFor(() -> find(list, SEED) >= 0);
        // A unique text makes find match this comment and no other.
        String text = "Comment " + System.nanoTime();
        screen.findViewById(R.id.button_feedback_send).performClick();
        AlertDialog input = dialog();
        ((EditText) input.findViewById(R.id.feedback_dialog_input)).setText(text);
        ok(input);
        TestUtil.waitFor(() -> find(list, text) >= 0);
        assertEquals(View.VISIBLE, row(list, text).findViewById(R.id.button_comment_delete).getVisibility());

        row(list, text).findViewById(R.id.button_comment_edit).performClick();
        AlertDialog edit = dialog();
        EditText field = edit.findViewById(R.id.feedback_dialog_input);
        assertEquals(text, field.getText().toString());
        field.setText(text + " edited");
        ok(edit);
        TestUtil.waitFor(() -> find(list, text + " edited") >= 0);
        // The edit replaces the comment rather than adding one, so the old text is gone from the
        // list.
        assertEquals(-1, find(list, text));

        row(list, text + " edited").findViewById(R.id.button_comment_delete).performClick();
        AlertDialog delete = dialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_comment),
                ((TextView) delete.findViewById(android.R.id.message)).getText().toString());
        ok(delete);
        // The adapter check matters because find also returns -1 while the list reloads. Without
        // it, the wait could end before the delete has taken effect.
        TestUtil.waitFor(() -> list.getAdapter() != null && find(list, text + " edited") < 0);
        assertTrue(find(list, SEED) >= 0);
    }

    /** Feedback error path: no server hides the list and offers repeat, which loads it once the server is back; the loads share one queue. */
    @Test
    public void networkErrorOffersRepeat() throws Exception {
        try {
            SiteServer.stop();
            // Snapshot of the Volley threads already running, so that only threads started by this
            // screen are judged later.
            Set<Thread> before = TestUtil.volleyThreadsSince(Set.of());
            ActivityController<FeedbackScreen> controller = Robolectric.buildActivity(FeedbackScreen.class).setup();
            FeedbackScreen screen = controller.get();
            ListView list = screen.findViewById(R.id.listview_feedback);
            View repeat = screen.findViewById(R.id.button_feedback_repeat);
            // With no server, the visible repeat button is the signal that the load has failed.
            TestUtil.waitFor(() -> repeat.getVisibility() == View.VISIBLE);
            assertNotEquals(View.VISIBLE, list.getVisibility());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

            SiteServer.start();
            repeat.performClick();
            TestUtil.waitFor(() -> find(list, SEED) >= 0);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertNotEquals(View.VISIBLE, repeat.getVisibility());
            // A second click after a successful load runs another load. The final check then
            // covers more than one load.
            repeat.performClick();
            TestUtil.waitFor(() -> find(list, SEED) >= 0);
            // The controller lambda lets the helper take the screen through pause, stop and
            // destroy while it checks the threads started since the snapshot, matching the doc's
            // claim that the loads share one queue.
            TestUtil.assertOneQueueThenStopped(before, () -> controller.pause().stop().destroy());
        } finally {
            // Restarting here leaves the stub running even if an assertion above failed.
            SiteServer.start();
        }
    }
}
