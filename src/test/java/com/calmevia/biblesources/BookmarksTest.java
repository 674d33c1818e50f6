/*
 * Exercises verse bookmarks and notes on the chapter screen through ChaptersScreenTest's helpers.
 * open starts a chapter, tap toggles checked rows, select fires an options item, longPress raises
 * the verse popup, and marks reads John 3's stored BookMark array, indexed by verse minus one.
 * Each test drives the UI and runs queued main-looper work with TestUtil.idle. It then checks both
 * the database rows and the colours drawn on freshly built rows. The notes test follows one note
 * from the dialog into NotesScreen and back into a ChaptersScreen built from the intent
 * NotesScreen starts.
 */
package com.calmevia.biblesources;

import static com.calmevia.biblesources.ChaptersScreenTest.longPress;
import static com.calmevia.biblesources.ChaptersScreenTest.marks;
import static com.calmevia.biblesources.ChaptersScreenTest.open;
import static com.calmevia.biblesources.ChaptersScreenTest.row;
import static com.calmevia.biblesources.ChaptersScreenTest.select;
import static com.calmevia.biblesources.ChaptersScreenTest.tap;
import static com.calmevia.biblesources.ChaptersScreenTest.text;
import static com.calmevia.biblesources.ChaptersScreenTest.verses;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Resolves a colour resource through the application, so expected values match the ints the
     * screens store for bookmark colours without hard-coding ARGB numbers.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /**
     * Reads the verse-number view's background from a freshly built row; the cast expects a
     * ColorDrawable, and any other drawable type would throw ClassCastException.
     */
    private static int numberBackground(ChaptersScreen screen, int position) {
        return ((ColorDrawable) row(screen, position).findViewById(R.id.VerseListItemNumber).getBackground()).getColor();
    }

    /**
     * Calls the click listener that Robolectric's shadow recorded for the popup, passing the item
     * looked up in the popup's own menu. The idle afterwards lets the resulting database write and
     * list refresh finish before the caller asserts.
     */
    private static void click(PopupMenu popup, int itemId) {
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        TestUtil.idle();
    }

    /** a colour from the options menu marks the checked verses, and Delete removes them. */
    @Test
    public void optionsMenuColourMarksCheckedVerses() {
        ChaptersScreen screen = open(43, 3);
        // Positions are zero-based, so checking positions 1 and 3 checks verses 2 and 4; marks
        // uses the same indexing, which is why indices 0 and 2 stay null.
        tap(screen, 1, 3);
        select(screen, R.id.SaveYellowBookMark);
        int yellow = color(R.color.yellow_bookmark);
        assertNull(marks(screen)[0]);
        assertEquals(yellow, marks(screen)[1].Color);
        assertNull(marks(screen)[2]);
        assertEquals(yellow, marks(screen)[3].Color);
        assertEquals(yellow, numberBackground(screen, 3));
        // Once a colour is applied the check is expected to be cleared, so the number shows the
        // mark colour rather than a checked state.
        assertFalse(((CheckedTextView) row(screen, 3).findViewById(R.id.VerseListItemNumber)).isChecked());

        // With only verse 2 checked, Delete acts on it alone: verse 4 keeps yellow, and verse 2's
        // number falls back to the background colour held in Preferences.
        tap(screen, 1);
        select(screen, R.id.DeleteBookMark);
        assertNull(marks(screen)[1]);
        assertEquals(yellow, marks(screen)[3].Color);
        assertEquals(new Preferences(screen).getBackgroundColor(), numberBackground(screen, 1));
    }

    /** Bookmarks: the long-press popup colours the pressed verse, or the checked ones, and its Delete removes the mark. */
    @Test
    public void popupColoursPressedOrCheckedVersesAndDeletes() {
        ChaptersScreen screen = open(43, 3);
        // With nothing checked, the popup acts on the pressed verse only, so index 2 turns red and
        // index 1 stays empty.
        longPress(screen, 2);
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.menu1);
        assertEquals(color(R.color.red_bookmark), marks(screen)[2].Color);
        assertEquals(color(R.color.red_bookmark), numberBackground(screen, 2));
        assertNull(marks(screen)[1]);

        // Verses 1 and 2 become checked, so the popup raised on verse 2 colours both; verse 2 has
        // no mark yet and the popup's menu0 item is expected hidden.
        tap(screen, 0, 1);
        longPress(screen, 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup.getMenu().findItem(R.id.menu0).isVisible());
        click(popup, R.id.menu4);
        assertEquals(color(R.color.blue_bookmark), marks(screen)[0].Color);
        assertEquals(color(R.color.blue_bookmark), marks(screen)[1].Color);

        // Verse 3 now carries its red mark, and menu0 is expected visible; clicking it removes
        // only that verse's mark, leaving the blue ones in place.
        longPress(screen, 2);
        popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.menu0).isVisible());
        click(popup, R.id.menu0);
        assertNull(marks(screen)[2]);
        assertEquals(color(R.color.blue_bookmark), marks(screen)[1].Color);
    }

    /** Notes: the dialog saves a text and colour, the verse shows it, NotesScreen lists it, and its tap opens that verse. */
    @Test
    public void noteIsSavedShownListedAndOpened() {
        ChaptersScreen screen = open(43, 3);
        longPress(screen, 1);
        click(ShadowPopupMenu.getLatestPopupMenu(), R.id.notes_dialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 was pressed, so the dialog names verse 2.
        assertEquals("Note. Verse 2:", ((TextView) dialog.findViewById(R.id.notes_dialog_message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.notes_dialog_input)).setText("Born again");
        ((Spinner) dialog.findViewById(R.id.notes_color_spinner)).setSelection(3);
        // Idling lets the spinner's selection listener run before the positive button is clicked;
        // selection 3 is expected to store the red bookmark colour.
        TestUtil.idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
        assertEquals("Born again", marks(screen)[1].Text);
        assertEquals(color(R.color.red_bookmark), marks(screen)[1].Color);
        assertEquals("Born again", text(screen, 1, R.id.VerseListItemNote));

        // A NotesScreen built after the save reads the stored note, so its list holds one row and
        // the "not recorded" message is GONE.
        NotesScreen notes = Robolectric.buildActivity(NotesScreen.class).setup().get();
        ListView list = notes.findViewById(R.id.NotesList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.NotesNotRecordedYet).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("John 3:2", ((TextView) row.findViewById(R.id.NotesTitle)).getText().toString());
        assertEquals("Born again", ((TextView) row.findViewById(R.id.NotesText)).getText().toString());

        // The click is expected to start ChaptersScreen with book 43, chapter 3, verse 2 and start
        // type 1. The test then builds that activity from the same intent, expecting verse 2 (list
        // position 1) scrolled to the top and checked.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertEquals(ChaptersScreen.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new int[] {43, 3, 2, 1}, new int[] {intent.getIntExtra("BookID", 0),
                intent.getIntExtra("ChapterID", 0), intent.getIntExtra("VerseNumber", 0), intent.getIntExtra("ScreenStartType", 0)});
        ChaptersScreen opened = Robolectric.buildActivity(ChaptersScreen.class, intent).setup().get();
        TestUtil.idle();
        assertEquals("Chapter 3", opened.getSupportActionBar().getSubtitle().toString());
        assertEquals(1, verses(opened).getFirstVisiblePosition());
        assertEquals("Born again", text(opened, 1, R.id.VerseListItemNote));
        assertTrue("the verse opened is checked", ((CheckedTextView) row(opened, 1).findViewById(R.id.VerseListItemNumber)).isChecked());
    }

    /** Notes: with no notes (a plain colour mark is none) NotesScreen says that none are recorded yet. */
    @Test
    public void notesScreenWithoutNotesSaysSo() {
        // A mark with a colour and null text is stored as a bookmark but does not count as a note,
        // so NotesScreen is expected to list nothing and show its message.
        new Database(RuntimeEnvironment.getApplication()).setBookmark(43, 3, 1, null, color(R.color.red_bookmark));
        NotesScreen notes = Robolectric.buildActivity(NotesScreen.class).setup().get();
        TextView message = notes.findViewById(R.id.NotesNotRecordedYet);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No notes are recorded yet", message.getText().toString());
        assertEquals(0, ((ListView) notes.findViewById(R.id.NotesList)).getAdapter().getCount());
    }
}
