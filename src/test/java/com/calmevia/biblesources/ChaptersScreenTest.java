/*
 * Holds shared helpers and the tests for the chapter reading screen. start builds the launch
 * intent from the Books list, runs the activity through setup and idles. The other helpers work on
 * the verse ListView, build a fresh row view for each query, and synthesize touch events for taps,
 * long presses, flings and pinches. Menu helpers prepare the options menu anew before each lookup,
 * so titles and visibility follow the current checked verses. Every test here opens John, book 43,
 * on the bundled sample texts.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ShareActionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChaptersScreenTest {
    /**
     * First verse of John 3 in the first and second sample languages; rows are compared against
     * these exact strings.
     */
    static final String EN1 = "There was a Pharisee named Nicodemus, a leader among the Jews.";
    static final String RU1 = "Был один фарисей по имени Никодим, начальник у иудеев.";

    /** Starts ChaptersScreen with the extras of MainActivity.StartChaptersScreen. */
    static ActivityController<ChaptersScreen> start(int book, int chapter, int verse, int startType) {
        Context app = RuntimeEnvironment.getApplication();
        // The Books list is zero-based, so book ID 43 is read at index 42; its chapter count and
        // name fill the extras the screen reads at start.
        Book b = Books.getBooks(app).get(book - 1);
        Intent intent = new Intent(app, ChaptersScreen.class).putExtra("BookID", book)
                .putExtra("ChaptersCount", b.ChaptersCount).putExtra("ChapterID", chapter)
                .putExtra("VerseNumber", verse).putExtra("BookName", b.Name)
                .putExtra("ScreenStartType", startType);
        // setup runs the activity through create, start, resume and becoming visible; the idle
        // that follows drains work it posted, such as loading the verse list.
        ActivityController<ChaptersScreen> controller = Robolectric.buildActivity(ChaptersScreen.class, intent).setup();
        TestUtil.idle();
        return controller;
    }

    static ChaptersScreen open(int book, int chapter) {
        // Opens at verse 1 with start type 0, the type that lastPlaceIsSavedOnPause shows saving
        // the top verse on pause.
        return start(book, chapter, 1, 0).get();
    }

    static ListView verses(ChaptersScreen screen) {
        return screen.findViewById(R.id.VerseListView);
    }

    static View row(ChaptersScreen screen, int position) {
        ListView list = verses(screen);
        // Passing no convertView makes the adapter build a new row from its current data and
        // state. Rows off screen can be inspected this way, but the view returned is not the one
        // attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(ChaptersScreen screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /**
     * Each click passes the position as both position and id. Tapping a checked row unchecks it,
     * as addressOfCheckedVersesOrWholeChapter shows: after checking 0, 1, 2 and 4, tapping 0, 2
     * and 3 leaves 1, 3 and 4 checked, named "2,4-5".
     */
    static void tap(ChaptersScreen screen, int... positions) {
        for (int position : positions) {
            verses(screen).performItemClick(row(screen, position), position, position);
        }
        TestUtil.idle();
    }

    /** The options menu as the action bar holds it, prepared anew. */
    static Menu menu(ChaptersScreen screen) {
        // Invalidating and idling makes the screen prepare the menu again; without this, titles
        // and visibility could still reflect an earlier selection.
        screen.invalidateOptionsMenu();
        TestUtil.idle();
        return HomeTest.optionsMenu(screen);
    }

    static void select(ChaptersScreen screen, int itemId) {
        screen.onOptionsItemSelected(menu(screen).findItem(itemId));
        TestUtil.idle();
    }

    static String title(ChaptersScreen screen, int itemId) {
        return menu(screen).findItem(itemId).getTitle().toString();
    }

    static BookMark[] marks(ChaptersScreen screen) {
        // Fixed to John 3 and its 21 verses; the array holds one slot per verse at index verse −
        // 1, null where no mark exists.
        return screen.AppDatabase.getBookMarksArray(43, 3, 21);
    }

    /** Presses a visible row for a second, as a finger does for a long press. */
    static void longPress(ChaptersScreen screen, int position) {
        // getChildAt indexes only the attached children, so the first visible position is
        // subtracted; a row scrolled out of view gives null here.
        View child = verses(screen).getChildAt(position - verses(screen).getFirstVisiblePosition());
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Pressing at x 100 and the row's vertical centre, then advancing the main looper's clock
        // by one second before the up event, lets the list's long-press timeout fire as it would
        // under a held finger.
        verses(screen).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        verses(screen).dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, y, 0));
        TestUtil.idle();
    }

    static String clipboard(Context screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; if nothing was copied,
        // getPrimaryClip returns null and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text that the Share item's provider hands on; its model class is package-private. */
    static String shared(Context screen) throws ReflectiveOperationException {
        // ActivityChooserModel is package-private, so reflection fetches its shared instance for
        // the default history file, which ShareActionProvider uses unless told otherwise, and
        // reads the intent last set on it. setAccessible is needed because a public method of a
        // non-public class cannot otherwise be invoked from outside its package.
        Method get = Class.forName("androidx.appcompat.widget.ActivityChooserModel")
                .getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        Object model = get.invoke(null, screen, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method intent = model.getClass().getMethod("getIntent");
        intent.setAccessible(true);
        return ((Intent) intent.invoke(model)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The text that Share, on an item without a provider, hands to the system's chooser. */
    static String chosen(Activity screen) {
        // A bare RoboMenuItem carries the Share id but no action provider, so the screen is
        // expected to start a system chooser; its wrapped intent carries the shared text.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.Share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String subtitle(ChaptersScreen screen) {
        return screen.getSupportActionBar().getSubtitle().toString();
    }

    private static void fling(View view, float fromX, float toX) {
        // Sends five events 10 ms apart along y 150: down, three moves and up, with x moving in
        // equal quarters. For example, 60 to 300 gives x 60, 120, 180, 240 and 300.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, fromX + (toX - fromX) * i / 4, 150, 0));
        }
        TestUtil.idle();
    }

    /** Two fingers: the first stays at x 20, the second goes down spans[0] px away, moves to the other spans, and both lift. */
    static void pinch(View view, float... spans) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // Pointer index 1 shifted into the action's index bits marks the second finger for its
        // POINTER_DOWN and POINTER_UP events.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Event i runs from 0 to last: 0 is the single-finger down, 1 the second finger's down, 2
        // to last − 2 are moves, last − 1 its lift, and last the final up. With three spans, last
        // is 5: the second finger goes down at spans[0], moves to spans[1] and then spans[2], and
        // lifts at spans[2].
        int last = spans.length + 2;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP
                    : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : i == last - 1 ? MotionEvent.ACTION_POINTER_UP | second : MotionEvent.ACTION_MOVE;
            int fingers = i == 0 || i == last ? 1 : 2;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
            for (int f = 0; f < fingers; f++) {
                coords[f] = new MotionEvent.PointerCoords();
                // The first finger (f 0) always stays at x 20, while the second sits spans[k] to
                // its right. Here k is i − 1 clamped to the array, so both the initial down and
                // the lift reuse the end spans.
                coords[f].x = 20 + f * spans[Math.max(0, Math.min(i - 1, spans.length - 1))];
                coords[f].y = 150;
                coords[f].pressure = 1;
                coords[f].size = 1;
            }
            // Uses the full obtain overload: metaState and buttonState 0, x and y precision 1,
            // then deviceId, edgeFlags, source and flags all 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, fingers, properties, coords,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        TestUtil.idle();
    }

    /** John 3 shows its verses in both sample languages; the chapter spinner loads another chapter. */
    @Test
    public void chapterShowsBothLanguagesAndSpinnerChangesChapter() {
        ChaptersScreen screen = open(43, 3);
        // John 3 has 21 verses in the sample data, each row showing both languages, with the book
        // as title and the chapter as subtitle.
        assertEquals(21, verses(screen).getAdapter().getCount());
        assertEquals(EN1, text(screen, 0, R.id.VerseListItemTextOne));
        assertEquals(RU1, text(screen, 0, R.id.VerseListItemTextTwo));
        assertEquals("John", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Chapter 3", subtitle(screen));

        ((Spinner) screen.findViewById(R.id.ChapterSpinner)).setSelection(4);
        // Spinner position 4 is chapter 5; idling lets the selection listener reload the list, and
        // that chapter's sample holds a single verse.
        TestUtil.idle();
        assertEquals("Chapter 5", subtitle(screen));
        assertEquals(1, verses(screen).getAdapter().getCount());
        assertEquals("Sample verse of chapter 5.", text(screen, 0, R.id.VerseListItemTextOne));
        assertEquals("Образец стиха главы 5.", text(screen, 0, R.id.VerseListItemTextTwo));
    }

    /** Read a chapter: the language spinners reload the list, one language shows when both name it, and a new screen keeps the choice. */
    @Test
    public void languageSpinnersReloadAndChoiceIsKept() {
        ChaptersScreen screen = open(43, 3);
        ((Spinner) screen.findViewById(R.id.Lang2Spinner)).setSelection(0);
        // Lang2 at position 0 matches Lang1, so only one language shows and the second text view
        // is hidden.
        TestUtil.idle();
        assertEquals(EN1, text(screen, 0, R.id.VerseListItemTextOne));
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.VerseListItemTextTwo).getVisibility());

        ((Spinner) screen.findViewById(R.id.Lang1Spinner)).setSelection(1);
        // Lang1 at position 1 with Lang2 still at 0 swaps the order, Russian first and English
        // second.
        TestUtil.idle();
        assertEquals(RU1, text(screen, 0, R.id.VerseListItemTextOne));
        assertEquals(EN1, text(screen, 0, R.id.VerseListItemTextTwo));

        // A new screen is expected to restore the last language choice, so Lang1 starts at
        // position 1 there too.
        ChaptersScreen next = open(43, 4);
        assertEquals(1, ((Spinner) next.findViewById(R.id.Lang1Spinner)).getSelectedItemPosition());
        assertEquals("Образец стиха главы 4.", text(next, 0, R.id.VerseListItemTextOne));
        assertEquals("Sample verse of chapter 4.", text(next, 0, R.id.VerseListItemTextTwo));
    }

    /** Read a chapter: a language without this chapter keeps the verses shown, which stay usable, and the spinners still reload. */
    @Test
    public void languageWithoutTheChapterKeepsTheVerses() {
        // Opening and closing a Database first makes bible.db exist at the database path before it
        // is edited directly.
        new Database(RuntimeEnvironment.getApplication()).close();
        SQLiteDatabase bible = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("bible.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Adds a language title, source 3, with no verse rows; it becomes spinner position 2 in
        // both spinners.
        bible.execSQL("INSERT INTO languagetitles(source, languagetitle, description, sort, language) VALUES (?, ?, ?, ?, ?)",
                new Object[]{3, "Partial sample", "", 3, "en"});
        bible.close();
        ChaptersScreen screen = open(43, 3);
        ((Spinner) screen.findViewById(R.id.Lang1Spinner)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.Lang2Spinner)).setSelection(2);
        TestUtil.idle();
        // Choosing a language that has no text for this chapter is expected to leave the earlier
        // 21 verses shown rather than empty the list.
        assertEquals(21, verses(screen).getAdapter().getCount());
        assertEquals(RU1, text(screen, 0, R.id.VerseListItemTextTwo));
        // Rows are expected to stay usable: checking verse 1 renames Copy after it.
        tap(screen, 0);
        assertEquals("Copy - John 3:1", title(screen, R.id.Copy));

        ((Spinner) screen.findViewById(R.id.Lang1Spinner)).setSelection(0);
        // Moving Lang1 back to position 0 is expected to reload from the first sample language
        // again.
        TestUtil.idle();
        assertEquals(EN1, text(screen, 0, R.id.VerseListItemTextOne));
    }

    /** Read a chapter: Copy and Share, with or without a provider, hand on the checked verses with their header and the link of the first one. */
    @Test
    public void copyPutsCheckedVersesAndLinkOnClipboard() throws Exception {
        ChaptersScreen screen = open(43, 3);
        // Checks verses 2 and 4, leaving verse 1 out of the copied text.
        tap(screen, 1, 3);
        select(screen, R.id.Copy);
        String clip = clipboard(screen);
        // The clip starts with the book and chapter, gives each verse as ● and its number, then
        // one • line per language. The English sample's title follows the first language's line,
        // and the clip ends with the link of the first checked verse.
        assertTrue(clip, clip.startsWith("John, Chapter 3\n●2\n•He came to Jesus at night"));
        assertTrue(clip, clip.contains("(English sample)\n•Он пришел к Иисусу ночью"));
        assertTrue(clip, clip.contains("●4\n•Nicodemus asked") && clip.contains("Никодим спросил"));
        assertFalse(clip, clip.contains(EN1));
        assertTrue(clip, clip.endsWith("\nhttps://app-site.example/bible/43/3/2"));
        assertEquals("Text copied: John 3:2,4", ShadowToast.getTextOfLatestToast());
        // Copy leaves no verse checked, so verses 2 and 4 are tapped again before Share; Share
        // clears them too, hence the third tap before chosen.
        tap(screen, 1, 3);
        select(screen, R.id.Share);
        assertEquals(clip, shared(screen));
        tap(screen, 1, 3);
        assertEquals(clip, chosen(screen));
    }

    /** Read a chapter: a horizontal fling turns to the next or previous chapter, within the first and last chapter. */
    @Test
    public void flingTurnsChaptersWithinTheBook() {
        ChaptersScreen screen = open(43, 1);
        // A rightward fling on chapter 1 finds no previous chapter, so the chapter stays 1.
        fling(verses(screen), 60, 300);
        assertEquals(1, screen.ChapterID);
        fling(verses(screen), 300, 60);
        assertEquals("Chapter 2", subtitle(screen));
        assertEquals("Sample verse of chapter 2.", text(screen, 0, R.id.VerseListItemTextOne));
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        // A move of only 80 px is expected not to turn the chapter, unlike the 240 px flings.
        fling(verses(screen), 300, 220);
        assertEquals(2, screen.ChapterID);
        fling(verses(screen), 60, 300);
        assertEquals("Chapter 1", subtitle(screen));
        assertEquals("Sample verse of chapter 1.", text(screen, 0, R.id.VerseListItemTextOne));

        // Chapter 21 is the book's last, so a leftward fling leaves it in place.
        ChaptersScreen last = open(43, 21);
        fling(verses(last), 300, 60);
        assertEquals(21, last.ChapterID);
        assertEquals("Chapter 21", subtitle(last));
    }

    /** Read a chapter: a pinch scales the font size while FontSizeByGestures is on, only to sizes within 10..50. */
    @Test
    public void pinchResizesTextWithinBounds() {
        ChaptersScreen screen = open(43, 3);
        // A spread from 200 to 480 px is expected to store 36, applied to rows as 36 px. The same
        // pinch again, which would exceed 50, and a squeeze from 840 to 200, which would fall
        // below 10, both leave 36 unchanged rather than clamping to a bound.
        pinch(verses(screen), 200, 240, 480);
        assertEquals(36, new Preferences(screen).getFontSize());
        assertEquals(36f, ((TextView) row(screen, 0).findViewById(R.id.VerseListItemTextOne)).getTextSize(), 0.01);
        pinch(verses(screen), 200, 240, 480);
        assertEquals(36, new Preferences(screen).getFontSize());
        pinch(verses(screen), 840, 800, 200);
        assertEquals(36, new Preferences(screen).getFontSize());
        pinch(verses(screen), 840, 800, 400);
        assertEquals(18, new Preferences(screen).getFontSize());

        // With FontSizeByGestures off in the settings, the same spread no longer changes the
        // stored size.
        TestUtil.settings().putBoolean("FontSizeByGestures", false).commit();
        pinch(verses(screen), 200, 240, 480);
        assertEquals(18, new Preferences(screen).getFontSize());
    }

    /** Read a chapter: a screen opened from Home saves its top verse as the last place on pause; one opened at a verse does not. */
    @Test
    public void lastPlaceIsSavedOnPause() {
        // Start type 1 is expected not to overwrite the last place, which stays 1, 1, 1.
        start(43, 5, 1, 1).pause();
        assertArrayEquals(new int[] {1, 1, 1}, Preferences.getOpenLastBookMark());

        ActivityController<ChaptersScreen> controller = start(43, 3, 1, 0);
        // Position 9 at the top is verse 10, so pausing a start type 0 screen stores book 43,
        // chapter 3, verse 10.
        verses(controller.get()).setSelection(9);
        TestUtil.idle();
        controller.pause();
        assertArrayEquals(new int[] {43, 3, 10}, Preferences.getOpenLastBookMark());
    }

    /** Rules: the menu names the checked verses as ranges, or else the chapter, whose text Copy copies and a colour marks whole. */
    @Test
    public void addressOfCheckedVersesOrWholeChapter() {
        ChaptersScreen screen = open(43, 3);
        // Consecutive checked verses collapse into a range: 1, 2, 3 and 5 read "1-3,5".
        tap(screen, 0, 1, 2, 4);
        assertEquals("Copy - John 3:1-3,5", title(screen, R.id.Copy));
        tap(screen, 0, 2, 3);
        assertEquals("Share - John 3:2,4-5", title(screen, R.id.Share));
        // Unchecking the last three leaves nothing checked, so items name the whole chapter; with
        // no marks yet, Delete is hidden.
        tap(screen, 1, 3, 4);
        assertEquals("Copy - John, Ch. 3", title(screen, R.id.Copy));
        assertFalse(menu(screen).findItem(R.id.DeleteBookMark).isVisible());

        select(screen, R.id.Copy);
        String clip = clipboard(screen);
        assertTrue(clip, clip.contains(EN1) && clip.contains("●21\n•But whoever lives by the truth"));
        assertTrue(clip, clip.endsWith("\nhttps://app-site.example/bible/43/3/1"));
        assertEquals("Text copied: John, Ch. 3", ShadowToast.getTextOfLatestToast());

        // With nothing checked, a colour marks all 21 verses, after which Delete becomes visible
        // and removes every mark.
        select(screen, R.id.SaveRedBookMark);
        int red = screen.getResources().getColor(R.color.red_bookmark);
        for (BookMark mark : marks(screen)) assertEquals(red, mark.Color);
        assertEquals("Delete bookmarks - John, Ch. 3", title(screen, R.id.DeleteBookMark));
        select(screen, R.id.DeleteBookMark);
        for (BookMark mark : marks(screen)) assertNull(mark);
    }
}
