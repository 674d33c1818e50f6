/*
 * Checks Database against the bundled sample text and the user bookmarks store: merging two
 * languages into verses, bookmark upserts and note filtering, search rules, localized language
 * titles, and both database upgrade paths. Some tests open the SQLite files directly at the
 * context's database path to change rows or version numbers. A new Database is then built so that
 * its helpers see the changed file.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SQLiteDatabase open(String name) {
        // Opens or creates the file at the app's own database path; for user_data.db this plants a
        // file before Database ever creates one.
        return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
    }

    private static List<String> titles(List<Language> languages) {
        List<String> names = new ArrayList<>();
        for (Language language : languages) names.add(language.Name);
        return names;
    }

    /** getVerses: one Verse per number from two languages, "-" for an empty text, one text for one language. */
    @Test
    public void getVersesMergesTwoLanguages() {
        // Building and closing a Database makes bible.db exist at its path before it is edited.
        new Database(context).close();
        SQLiteDatabase bible = open("bible.db");
        // Empties one language-2 verse: book 19, chapter 23, verse 2.
        bible.execSQL("UPDATE verses SET text = '' WHERE language = 2 AND book = 19 AND chapter = 23 AND verse = 2");
        bible.close();
        Database db = new Database(context);

        // The arguments are two language IDs followed by book and chapter; texts are paired by
        // verse number, so verse 16 sits at index 15.
        List<Verse> john = db.getVerses(1, 2, 43, 3);
        assertEquals(21, john.size());
        Verse v16 = john.get(15);
        assertEquals(16, v16.Number);
        assertTrue(v16.TextOne.startsWith("God loved"));
        assertTrue(v16.TextTwo.startsWith("Бог так"));
        assertEquals(21, john.get(20).Number);

        // Index 1 is verse 2, whose emptied second text is expected as "-".
        assertEquals("-", db.getVerses(1, 2, 19, 23).get(1).TextTwo);

        // Passing the same language twice yields one text per verse, with TextTwo empty.
        List<Verse> genesis = db.getVerses(2, 2, 1, 1);
        assertEquals(5, genesis.size());
        assertTrue(genesis.get(0).TextOne.startsWith("В самом"));
        assertEquals("", genesis.get(0).TextTwo);
    }

    /** Bookmarks: indexed by verse - 1, green for colour 0, upsert keeps the note, notes only with text. */
    @Test
    public void bookmarksUpdateInPlaceAndFallBackToGreen() {
        Database db = new Database(context);
        int green = context.getResources().getColor(R.color.green_bookmark);
        // Upserts: verse 16 keeps "note" when a later call passes null text with colour 5. Colour
        // 0 is stored as the green bookmark colour. Verse 17's empty text and verse 18's null text
        // are not notes.
        db.setBookmark(43, 3, 16, "note", 0);
        db.setBookmark(43, 3, 16, null, 5);
        db.setBookmark(43, 3, 17, "", 0);
        db.setBookmark(43, 3, 18, null, 0);

        BookMark[] marks = db.getBookMarksArray(43, 3, 21);
        assertNull(marks[14]);
        assertEquals(16, marks[15].Verse);
        assertEquals(5, marks[15].Color);
        assertEquals("note", marks[15].Text);
        assertEquals(green, marks[16].Color);

        // false returns all three marks, while true keeps only verse 16, the one with non-empty
        // text.
        assertEquals(3, db.getBookMarks(false).size());
        List<BookMark> notes = db.getBookMarks(true);
        assertEquals(1, notes.size());
        assertEquals(16, notes.get(0).Verse);
    }

    /** Search rules: every word (lower case finds "God"), one language, short and extra words, quotes. */
    @Test
    public void searchRules() {
        Database db = new Database(context);
        List<Integer> genesisAndJohn = List.of(1, 43);
        // Every word must match, and lower-case "god" still finds "God"; adding "shepherd" empties
        // the result.
        assertEquals(genesisAndJohn, db.getFoundBookIDs("light god", false, 0));
        assertEquals(List.of(), db.getFoundBookIDs("light shepherd", false, 0));
        // The last argument limits the search to one language: 1 finds matches, 2 finds none.
        assertEquals(genesisAndJohn, db.getFoundBookIDs("light", false, 1));
        assertEquals(List.of(), db.getFoundBookIDs("light", false, 2));
        // A one-letter word is ignored, and in the six-word query the final "shepherd" does not
        // empty the result.
        assertEquals(genesisAndJohn, db.getFoundBookIDs("q light", false, 0));
        assertEquals(genesisAndJohn, db.getFoundBookIDs("light light light light light shepherd", false, 0));
        // A quote inside a word is expected to match nothing rather than fail.
        assertEquals(List.of(), db.getFoundBookIDs("li\"ght", false, 0));

        // Results come from book 43 only, ordered so that verse 19 of chapter 3 comes first;
        // TextTwo carries the language title.
        List<Verse> found = db.getFoundVerses(43, "light", false, 0);
        assertEquals(3, found.size());
        assertEquals(19, found.get(0).Number);
        assertEquals(3, found.get(0).Chapter);
        assertEquals("English sample", found.get(0).TextTwo);
    }

    /** getLanguages: titles in the UI language, English by default. */
    @Test
    public void languagesFollowEnglishLocale() {
        assertEquals(List.of("English sample", "Russian sample"), titles(new Database(context).getLanguages()));
    }

    /** getLanguages: Russian titles under the Russian resources. */
    @Test
    @Config(qualifiers = "ru")
    public void languagesFollowRussianLocale() {
        assertEquals(List.of("Английский образец", "Русский образец"), titles(new Database(context).getLanguages()));
    }

    /** DatabaseUserDataHelper: a version 1 bookmarks database is upgraded and keeps its rows. */
    @Test
    public void oldUserDatabaseIsUpgradedWithItsBookmarks() {
        SQLiteDatabase old = open("user_data.db");
        // Plants a version 1 user database whose bookmarks table lacks a colour column. The
        // upgrade is expected to keep the row, give it the green colour, and accept a new colour
        // afterwards.
        old.execSQL("CREATE TABLE [bookmarks] (book INTEGER, chapter INTEGER, verse INTEGER, text NTEXT)");
        old.execSQL("INSERT INTO bookmarks VALUES (43, 3, 16, 'old note')");
        old.setVersion(1);
        old.close();

        Database db = new Database(context);
        BookMark mark = db.getBookMarksArray(43, 3, 16)[15];
        assertEquals("old note", mark.Text);
        assertEquals(context.getResources().getColor(R.color.green_bookmark), mark.Color);
        db.setBookmark(43, 3, 16, null, 7);
        assertEquals(7, db.getBookMarksArray(43, 3, 16)[15].Color);
    }

    /** DatabaseHelper: a copied text database of an older version is replaced by the bundled one. */
    @Test
    public void staleTextDatabaseIsReplaced() {
        new Database(context).close();
        // Empties the copied verses table and lowers its version to 1; the next Database is
        // expected to replace the file with the bundled one, so John 3 returns its 21 verses.
        SQLiteDatabase bible = open("bible.db");
        bible.execSQL("DELETE FROM verses");
        bible.setVersion(1);
        bible.close();

        assertEquals(21, new Database(context).getVerses(1, 2, 43, 3).size());
    }
}
