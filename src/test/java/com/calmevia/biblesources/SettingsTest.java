/*
 * Tests settings. Choosing a black background updates the summary, rebuilds the home screen and
 * gives every listed screen the black theme. The search-language list is filled from the sample
 * database. The first test opens Settings through the home menu, picks an entry in the
 * preference's dialog, and then resumes the paused home to see the effect.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsTest {
    /** a black background shows its summary, rebuilds Home and darkens every screen. */
    @Test
    public void blackBackgroundDarkensEveryScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = home.get();
        // Opens Settings through the menu handler and pauses home, as happens when another screen
        // starts over it.
        before.onOptionsItemSelected(HomeTest.optionsMenu(before).findItem(R.id.Settings));
        home.pause();
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        ListPreference background = (ListPreference) settings.findPreference("background_color");
        // Item 0 of the preference list is the one that opens the background choice dialog read
        // next.
        shadowOf(settings.getListView()).performItemClick(0);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        TestUtil.idle();
        // Entry 2 of the dialog is the one whose summary reads "Black".
        shadowOf(choice.getListView()).performItemClick(2);
        TestUtil.idle();
        assertEquals("Black", background.getSummary().toString());
        // Resuming after the change gives a new home instance; assertNotSame confirms the rebuild.
        home.resume();
        TestUtil.idle();
        assertNotSame(before, home.get());
        assertEquals(R.style.BlackTheme, home.get().getThemeResId());
        // The book name now uses group 01's dark colour instead of the light one.
        assertEquals(home.get().getResources().getColor(R.color.bookgroup01dark),
                HomeTest.nameColor(home.get().findViewById(R.id.BookList), 0));
        for (Class<? extends Activity> screen : Arrays.asList(ChaptersScreen.class, NotesScreen.class,
                SearchScreen.class, ArticleScreen.class, StrongWordScreen.class)) {
            // One intent serves all five screens and carries the extras the search and article
            // screens read.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("SearchedText", "light").putExtra("ArticleSlug", "biblecompanion");
            // The class name is the failure message, so a failure names the screen that kept
            // another theme.
            assertEquals(screen.getName(), R.style.BlackTheme,
                    Robolectric.buildActivity(screen, intent).setup().get().getThemeResId());
        }
    }

    /** the search-language list holds "all" and the sample database's languages. */
    @Test
    public void searchLanguageListHoldsTheDatabaseLanguages() {
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        ListPreference area = (ListPreference) settings.findPreference("MatchArea");
        // The entries are "all" followed by the database languages. The values are index strings,
        // with "0" meaning all languages.
        assertArrayEquals(new CharSequence[]{"All languages", "English sample", "Russian sample"}, area.getEntries());
        assertArrayEquals(new CharSequence[]{"0", "1", "2"}, area.getEntryValues());
    }
}
