/*
 * Tests Preferences' bookmark grouping for the submenu and its title formatting. The helper mark
 * builds a BookMark from book, chapter, verse, colour and final verse, with empty text in between.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

    private static BookMark mark(int book, int chapter, int verse, int color, int finalVerse) {
        return new BookMark(book, chapter, verse, color, "", finalVerse);
    }

    /** Bookmarks submenu: runs of one chapter and colour merge; colour, gap, chapter and book split. */
    @Test
    public void groupedBookmarksSplitOnColourGapChapterAndBook() {
        // Worked trace: verses 1 to 3 share chapter and colour 1 and merge into 1-3. Verse 4
        // starts a new group because its colour changes. Verse 6 splits from 4 because of the gap.
        // Verse 7 is in chapter 2, and verse 8 is in book 2. A group of one ends at its own verse
        // (4-4) even though its input final verse was 0.
        List<BookMark> grouped = preferences.getGroupedBookmarkList(List.of(
                mark(1, 1, 1, 1, 0), mark(1, 1, 2, 1, 0), mark(1, 1, 3, 1, 0),
                mark(1, 1, 4, 2, 0), mark(1, 1, 6, 2, 0), mark(1, 2, 7, 2, 0), mark(2, 2, 8, 2, 0)));
        List<String> ranges = new ArrayList<>();
        for (BookMark m : grouped) {
            ranges.add(m.Book + "/" + m.Chapter + ":" + m.Verse + "-" + m.FinalVerse + " c" + m.Color);
        }
        assertEquals(List.of("1/1:1-3 c1", "1/1:4-4 c2", "1/1:6-6 c2", "1/2:7-7 c2", "2/2:8-8 c2"), ranges);
        // A null list yields an empty list rather than null.
        assertTrue(preferences.getGroupedBookmarkList(null).isEmpty());
    }

    /** Bookmark titles: full or short book name, a range end, a number in front. */
    @Test
    public void bookmarkTitles() {
        // Index 0 with the short flag false gives the full name and no number. A final verse equal
        // to the start verse prints no range.
        assertEquals("Genesis 1:3", Preferences.ConstructBookMarkTitle(0, mark(1, 1, 3, 0, 3), false));
        // Index 2 adds the "2. " prefix, true selects the short name, and final verse 5 adds "-5".
        assertEquals("2. Gen 1:3-5", Preferences.ConstructBookMarkTitle(2, mark(1, 1, 3, 0, 5), true));
    }
}
