/*
 * Tests that verse links reach ChaptersScreen, either through HttpLaunch or directly. launch
 * builds HttpLaunch for a VIEW intent, requires it to finish at once, and returns the intent it
 * started; place turns that intent's extras into a book, chapter, verse triple. assertShowsJohn316
 * checks the chapter screen's title and subtitle and that the verse at adapter position 15 is
 * checked.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    private static Intent launch(String link) {
        HttpLaunch launch = Robolectric.buildActivity(HttpLaunch.class, view(link)).setup().get();
        // HttpLaunch must finish itself in setup; it only passes the link on.
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    /**
     * Missing extras read as 0, so a dropped part would show up as 0 in the triple.
     */
    private static int[] place(Intent intent) {
        return new int[]{intent.getIntExtra("BookID", 0), intent.getIntExtra("ChapterID", 0),
                intent.getIntExtra("VerseNumber", 0)};
    }

    private static void assertShowsJohn316(ChaptersScreen chapter) {
        assertEquals("John", chapter.getSupportActionBar().getTitle());
        assertEquals("Chapter 3", chapter.getSupportActionBar().getSubtitle());
        ListView verses = chapter.findViewById(R.id.VerseListView);
        // Position 15 is verse 16, since rows count from 0.
        assertTrue(((Verse) verses.getAdapter().getItem(15)).isChecked);
    }

    /** a /bible/B/C/V link goes through HttpLaunch to that verse, checked. */
    @Test
    public void bibleLinkOpensTheVerse() {
        Intent next = launch("https://app-site.example/bible/43/3/16");
        assertEquals(ChaptersScreen.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new int[]{43, 3, 16}, place(next));
        // ScreenStartType 1 marks that the chapter screen opens at a given verse.
        assertEquals(1, next.getIntExtra("ScreenStartType", 0));
        assertShowsJohn316(Robolectric.buildActivity(ChaptersScreen.class, next).setup().get());
    }

    /** a bibletext link opens the chapter screen directly at the verse. */
    @Test
    public void bibleTextLinkOpensTheVerse() {
        assertShowsJohn316(Robolectric.buildActivity(ChaptersScreen.class,
                view("https://app-site.example/android/apps/bibletext/43/3/16")).setup().get());
    }

    /** HttpLaunch drops a fragment and extra parts, fills missing or non-numeric parts with 1 and raises numbers below 1. */
    @Test
    public void linkAddressRules() {
        // The fragment "#x" is dropped before the parts are read.
        assertArrayEquals(new int[]{43, 3, 16}, place(launch("https://app-site.example/bible/43/3/16#x")));
        // Only the book is given, so chapter and verse become 1.
        assertArrayEquals(new int[]{43, 1, 1}, place(launch("https://app-site.example/bible/43")));
        // Book 0 is below 1 and is raised to 1.
        assertArrayEquals(new int[]{1, 3, 16}, place(launch("https://app-site.example/bible/0/3/16")));
        assertArrayEquals(new int[]{43, 3, 16}, place(launch("https://app-site.example/bible/43/3/16/")));
        // A fourth part such as "/2" is ignored, as is the trailing slash in the case above.
        assertArrayEquals(new int[]{43, 3, 16}, place(launch("https://app-site.example/bible/43/3/16/2")));
        // The non-numeric chapter "x" becomes 1, while the verse after it is still read as 16.
        assertArrayEquals(new int[]{43, 1, 16}, place(launch("https://app-site.example/bible/43/x/16")));
    }
}
