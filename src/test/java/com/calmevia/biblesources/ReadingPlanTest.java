/*
 * Tests the reading-plan screen: the drawer opens it, a day lists its chapters, and a tap opens
 * one. day calls the calendar listener directly with CalendarView's month numbering, which counts
 * from 0, then idles and reads each list item's toString as its title.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CalendarView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingPlanTest {

    private static List<String> day(ReadingPlanScreen screen, int year, int month, int dayOfMonth) {
        // The listener is called directly instead of changing the calendar view; idling lets the
        // list update.
        screen.onSelectedDayChange((CalendarView) screen.findViewById(R.id.calendar), year, month, dayOfMonth);
        TestUtil.idle();
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.ReadingPlanList)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getItem(i).toString());
        return titles;
    }

    /** from the drawer, the chapters of 1 January, a tap opens the chapter. */
    @Test
    public void drawerOpensPlanAndChapterOfTheDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_readingplan));
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadingPlanScreen.class.getName(), plan.getComponent().getClassName());

        ReadingPlanScreen screen = Robolectric.buildActivity(ReadingPlanScreen.class, plan).setup().get();
        // Month 0 is January, so this is 1 January.
        assertEquals(List.of("Genesis 1", "Genesis 2", "Genesis 3"), day(screen, 2025, 0, 1));

        // Position 1 is "Genesis 2", which opens book 1, chapter 2, at verse 1.
        shadowOf((ListView) screen.findViewById(R.id.ReadingPlanList)).performItemClick(1);
        Intent chapter = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChaptersScreen.class.getName(), chapter.getComponent().getClassName());
        assertEquals(1, chapter.getIntExtra("BookID", 0));
        assertEquals(2, chapter.getIntExtra("ChapterID", 0));
        assertEquals(1, chapter.getIntExtra("VerseNumber", 0));
    }

    /** Reading plan: 31 December, also day 366 of a leap year, ends with the last chapter. */
    @Test
    public void lastDayEndsWithRevelation22() {
        // One screen is reused; each call to day reselects the date.
        ReadingPlanScreen screen = Robolectric.buildActivity(ReadingPlanScreen.class).setup().get();
        // Month 11 is December. 31 December is day 365 in 2025 and day 366 in leap year 2024, and
        // both end with Revelation 22.
        for (int year : new int[]{2025, 2024}) {
            List<String> titles = day(screen, year, 11, 31);
            assertEquals("Revelation 22", titles.get(titles.size() - 1));
        }
    }
}
