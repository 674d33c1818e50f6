/*
 * Robolectric tests of the home screen: the book list with group colours, drawer navigation,
 * outside links and sharing, open-last, search query cleaning and the bookmark submenu. Helpers
 * build MainActivity, reach the drawer and toolbar menus, and render a book row to read its text
 * colour. select fires a drawer item and returns the intent it started. optionsMenu and nameColor
 * are package-visible, and SettingsTest reuses them. Place assertions read extras with a default
 * of 0, so a missing extra fails as 0.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * setup drives the activity through create, start and resume, so its views and menus exist on
     * return.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Menu drawer(MainActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /** The action bar's menu as AppCompat fills it; ShadowActivity keeps none, as the screens don't call super. */
    static Menu optionsMenu(Activity screen) {
        return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    static int nameColor(ListView books, int position) {
        // A null convertView inflates a fresh row, so the colour reflects the activity's current
        // theme.
        View row = books.getAdapter().getView(position, null, books);
        return ((TextView) row.findViewById(R.id.BookListItemNameText)).getCurrentTextColor();
    }

    private static Intent select(MainActivity home, int id) {
        // Calls the handler directly instead of clicking the drawer. Idling lets any posted start
        // run. getNextStartedActivity removes the intent it returns, so each select sees only the
        // intent from its own item, or null if none was started.
        home.onNavigationItemSelected(drawer(home).findItem(id));
        TestUtil.idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertPlace(int book, int chapter, int verse, Intent intent) {
        assertOpens(ChaptersScreen.class, intent);
        assertEquals(book, intent.getIntExtra("BookID", 0));
        assertEquals(chapter, intent.getIntExtra("ChapterID", 0));
        assertEquals(verse, intent.getIntExtra("VerseNumber", 0));
    }

    /** the 66 books in their group colours; a tap opens chapter 1 of that book. */
    @Test
    public void bookTapOpensItsFirstChapter() {
        MainActivity home = home();
        ListView books = home.findViewById(R.id.BookList);
        assertEquals(66, books.getAdapter().getCount());
        // Positions 0 and 65 are the first and last books, drawn in group 01 and group 07 light
        // colours under the default theme.
        assertEquals(home.getResources().getColor(R.color.bookgroup01light), nameColor(books, 0));
        assertEquals(home.getResources().getColor(R.color.bookgroup07light), nameColor(books, 65));
        // The book id is the position plus one: position 42 opens book 43.
        shadowOf(books).performItemClick(42);
        assertPlace(43, 1, 1, shadowOf(home).getNextStartedActivity());
    }

    /** the drawer's items start their screens; the Russian-only articles are hidden. */
    @Test
    public void drawerItemsStartTheirScreens() {
        MainActivity home = home();
        assertOpens(NotesScreen.class, select(home, R.id.nav_notes));
        assertOpens(ReadingPlanScreen.class, select(home, R.id.nav_readingplan));
        assertOpens(FeedbackScreen.class, select(home, R.id.nav_feedback));
        assertOpens(LRActivity.class, select(home, R.id.nav_login));
        Intent companion = select(home, R.id.nav_biblecompanion);
        assertOpens(ArticleScreen.class, companion);
        assertEquals("biblecompanion", companion.getStringExtra("ArticleSlug"));
        // Under the default locale both Russian-only items stay in the menu but are hidden.
        assertFalse(drawer(home).findItem(R.id.nav_prayerbook).isVisible());
        assertFalse(drawer(home).findItem(R.id.nav_blessing_or_curse).isVisible());
    }

    /** under "ru" the drawer shows and opens the prayer book and "blessing or curse". */
    @Test
    @Config(qualifiers = "ru")
    public void russianDrawerOpensRussianArticles() {
        MainActivity home = home();
        assertTrue(drawer(home).findItem(R.id.nav_prayerbook).isVisible());
        assertTrue(drawer(home).findItem(R.id.nav_blessing_or_curse).isVisible());
        Intent prayerbook = select(home, R.id.nav_prayerbook);
        assertOpens(ArticleScreen.class, prayerbook);
        assertEquals("prayerbook", prayerbook.getStringExtra("ArticleSlug"));
        assertEquals("blessing_or_curse", select(home, R.id.nav_blessing_or_curse).getStringExtra("ArticleSlug"));
    }

    /** the outside links hand their view intents, and share a chooser, to the system. */
    @Test
    public void outsideLinksGoToTheSystem() {
        MainActivity home = home();
        // items and urls are parallel arrays; index i pairs each drawer item with the address it
        // must view.
        int[] items = {R.id.nav_about, R.id.nav_how_to_use, R.id.nav_site, R.id.nav_vk};
        String[] urls = {"https://app-site.example/about?mobile=android",
                "https://app-site.example/howtouse?mobile=android", "https://app-site.example",
                "https://vk.com/example_page"};
        for (int i = 0; i < items.length; i++) {
            Intent link = select(home, items[i]);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(Uri.parse(urls[i]), link.getData());
        }
        Intent chooser = select(home, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.calmevia.biblesources"));
    }

    /** "Open last" names and opens the last chapter read, and opens it at start, not on a rebuild, when set. */
    @Test
    public void openLastOpensTheLastChapterRead() {
        MainActivity first = home();
        // Starts chapter 3, verse 1 of book 43. Building and then pausing that chapter screen is
        // the step after which a new home shows it as the last chapter read.
        first.StartChaptersScreen(new int[]{43, 3, 1}, 0);
        Robolectric.buildActivity(ChaptersScreen.class, shadowOf(first).getNextStartedActivity()).setup().pause();
        MainActivity home = home();
        Button openLast = home.findViewById(R.id.OpenLastButton);
        assertEquals("Open last: John 3:1", openLast.getText().toString());
        openLast.performClick();
        assertPlace(43, 3, 1, shadowOf(home).getNextStartedActivity());
        // With OpenLast set, a freshly built home starts the chapter screen at once. After
        // recreate, no second start must be queued.
        TestUtil.settings().putBoolean("OpenLast", true).commit();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        assertPlace(43, 3, 1, shadowOf(started.get()).getNextStartedActivity());
        started.recreate();
        assertNull(shadowOf(started.get()).getNextStartedActivity());
    }

    /** a query is cut to 30 characters, cleaned of punctuation, lowercased, kept and shown again. */
    @Test
    public void searchCleansAndKeepsTheQuery() {
        MainActivity home = home();
        SearchView search = (SearchView) optionsMenu(home).findItem(R.id.Search).getActionView();
        // The expected value shows three things: the cut keeps text up to the W of Word, letters
        // are lowercased, and the spaces left where punctuation was are not collapsed. For
        // example, "3:16" becomes "3 16".
        search.setQuery(" John 3:16!! (Test)... LIGHT, Word", true);
        TestUtil.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertOpens(SearchScreen.class, next);
        assertEquals("john 3 16   test  light  w", next.getStringExtra("SearchedText"));
        assertEquals("john 3 16   test  light  w", new Preferences(home).getSearchedText());
        // A second, fresh home shows the saved query once its search view is expanded and opened.
        MenuItem item = optionsMenu(home()).findItem(R.id.Search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setIconified(false);
        assertEquals("john 3 16   test  light  w", ((SearchView) item.getActionView()).getQuery().toString());
    }

    /** consecutive bookmarks of one colour form one submenu range that opens its first verse. */
    @Test
    public void bookmarkRangeOpensItsFirstVerse() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        // Verses 2 to 4 are red and verse 5 is blue, all in John 3. The two colours produce two
        // submenu entries.
        for (int verse = 2; verse <= 4; verse++) db.setBookmark(43, 3, verse, null, Color.RED);
        db.setBookmark(43, 3, 5, null, Color.BLUE);
        MainActivity home = home();
        // Rebuilds the options menu and idles, so the bookmark submenu reflects the rows just
        // written.
        home.invalidateOptionsMenu();
        TestUtil.idle();
        SubMenu bookmarks = optionsMenu(home).findItem(R.id.LoadBookMark).getSubMenu();
        assertEquals(2, bookmarks.size());
        assertEquals("1. John 3:2-4", bookmarks.getItem(0).getTitle().toString());
        assertEquals("2. John 3:5", bookmarks.getItem(1).getTitle().toString());
        // Choosing the range 2-4 opens its first verse, 2. ScreenStartType 1 is the same value the
        // link and search tests expect when a verse is opened.
        home.onOptionsItemSelected(bookmarks.getItem(0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertPlace(43, 3, 2, next);
        assertEquals(1, next.getIntExtra("ScreenStartType", 0));
    }
}
