/*
 * Tests the search screen against the sample database: found books in the spinner, the verses of
 * the selected book, opening a verse, the no-result message, settings that limit language or allow
 * word stems, and leaving during a load. start passes the query as SearchedText; search builds the
 * screen and idles. books and verses read the spinner's Book names and the number column of each
 * rendered verse row.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void runTasksInline() {
        // The AsyncTask executor runs each task at once, so a search finishes within setup. The
        // last test replaces this executor with a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ActivityController<SearchScreen> start(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchScreen.class)
                .putExtra("SearchedText", text);
        return Robolectric.buildActivity(SearchScreen.class, intent).setup();
    }

    private SearchScreen search(String text) {
        SearchScreen screen = start(text).get();
        TestUtil.idle();
        return screen;
    }

    private static List<String> books(SearchScreen screen) {
        Adapter adapter = ((Spinner) screen.findViewById(R.id.FoundBookSpinner)).getAdapter();
        List<String> names = new ArrayList<>();
        // Spinner items are Book objects, and the list compares their Name field.
        for (int i = 0; i < adapter.getCount(); i++) names.add(((Book) adapter.getItem(i)).Name);
        return names;
    }

    private static List<String> verses(SearchScreen screen) {
        ListView list = screen.findViewById(R.id.FoundVerseList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only the first space-separated token of the number text is kept, e.g. "1:3".
            rows.add(((TextView) row.findViewById(R.id.FoundVerseListItemNumber)).getText().toString().split(" ")[0]);
        }
        return rows;
    }

    private static void assertNothingFound(SearchScreen screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.SearchMessage).getVisibility());
        // With no result, the message is shown and the spinner is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.FoundBookSpinner).getVisibility());
    }

    /** found books, the verses of the chosen book, a tap opens the verse. */
    @Test
    public void searchListsBooksAndVersesAndOpensVerse() {
        SearchScreen screen = search("light");
        assertEquals(List.of("Genesis", "John"), books(screen));
        // The first found book, Genesis, is selected at first, so its verses are listed.
        assertEquals(List.of("1:3", "1:4"), verses(screen));

        ((Spinner) screen.findViewById(R.id.FoundBookSpinner)).setSelection(1);
        TestUtil.idle();
        assertEquals(List.of("3:19", "3:20", "3:21"), verses(screen));

        ListView list = screen.findViewById(R.id.FoundVerseList);
        // Position 1 is John 3:20, so the intent carries verse 20.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChaptersScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(43, next.getIntExtra("BookID", 0));
        assertEquals(3, next.getIntExtra("ChapterID", 0));
        assertEquals(20, next.getIntExtra("VerseNumber", 0));
        assertEquals(1, next.getIntExtra("ScreenStartType", 0));
    }

    /** Search: no result shows the message, also when the search is limited to another language. */
    @Test
    public void nothingFoundShowsMessage() {
        // Without stems, this Russian form finds nothing in the sample.
        assertNothingFound(search("светом"));

        // SettingsTest shows that value "2" is the Russian sample, so the English word finds
        // nothing.
        TestUtil.settings().putString("MatchArea", "2").commit();
        assertNothingFound(search("light"));
    }

    /** Search: with word stems on, a Russian word finds its other endings. */
    @Test
    public void russianStemsFindOtherEndings() {
        TestUtil.settings().putBoolean("MatchType", true).commit();
        SearchScreen screen = search("светом");
        assertEquals(List.of("Genesis", "John"), books(screen));
        // With stems on, the same word also matches 1:5 in Genesis.
        assertEquals(List.of("1:3", "1:4", "1:5"), verses(screen));
    }

    /** Search: Back while the verses are still being looked up closes the screen without a crash. */
    @Test
    public void backWhileVersesLoadClosesCleanly() {
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are collected instead of run, so the test decides when each one executes.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<SearchScreen> controller = start("light");
        // Runs the first queued task only; the idle lets any work it posted run.
        tasks.remove(0).run();
        TestUtil.idle();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The remaining task runs after the screen is destroyed and must finish without a crash.
        tasks.remove(0).run();
        TestUtil.idle();
        // No further task may have been queued by the late run.
        assertEquals(0, tasks.size());
    }
}
