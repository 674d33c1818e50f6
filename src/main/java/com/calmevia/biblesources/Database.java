/*
 * Wraps two SQLite databases: a read-only scripture database prepared by DatabaseHelper, with
 * verses and language titles, and a writable user database from DatabaseUserDataHelper that holds
 * a bookmarks table. The constructor brings the bundled file up to date before opening it, then
 * opens the user database. Each public data method checks isCorrect first and returns an empty or
 * unchanged result when it is false. Searches turn a query string into at most five words, which
 * may be stemmed, and match them with LIKE patterns on verse text. Chapter reading merges the rows
 * of two languages into one Verse per verse number.
 */
package com.calmevia.biblesources;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Database {
    /**
     * Static, so every Database shares one context, and each new instance replaces it; it supplies
     * resources and the UI language string used in the queries.
     */
    private static Context mContext;
    private SQLiteDatabase mDb;
    private SQLiteDatabase mDbU;
    private DatabaseHelper mDBHelper;
    private DatabaseUserDataHelper mDBUHelper;
    /**
     * The constructor sets this false only right before throwing, so an instance that finishes
     * construction has it true.
     */
    public boolean isCorrect = true;

    public Database(Context context) {
        mContext = context;

        // Building the helper already copies the bundled file if it is absent and opens it once,
        // which can run onUpgrade and flag a replacement.
        mDBHelper = new DatabaseHelper(mContext);

        try {
            // Must run before getReadableDatabase below so that mDb opens the replaced copy rather
            // than the old file; a failure here ends construction with an Error.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            isCorrect = false;
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            mDb = mDBHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            isCorrect = false;
            throw mSQLException;
        }

        if (isCorrect){
            // The user database is opened writable; on first creation its helper builds the
            // bookmarks table.
            mDBUHelper = new DatabaseUserDataHelper(mContext);
            mDbU = mDBUHelper.getWritableDatabase();
        }
    }

    /**
     * Counts matching rows in the user database and reports true when there is at least one;
     * setBookmark relies on it to choose between update and insert.
     */
    public boolean isMarked(int mark_book, int mark_chapter, int mark_verse) {
        if (!isCorrect) return false;
        String sql = "SELECT [verse] " +
                " FROM [bookmarks]" +
                " WHERE [book] = " + mark_book +
                " AND [chapter] = " + mark_chapter +
                " AND [verse] = " + mark_verse;
        Cursor mCur = mDbU.rawQuery(sql,null);
        boolean marked = mCur.getCount() > 0;
        mCur.close();
        return marked;
    }

    /**
     * Works as an upsert keyed by book, chapter and verse; a null text leaves the column unchanged
     * on update and NULL on insert.
     */
    public void setBookmark(int mark_book, int mark_chapter, int mark_verse, String text, int color){
        if (isCorrect){
            ContentValues cv = new ContentValues();
            cv.put("book",mark_book);
            cv.put("chapter",mark_chapter);
            cv.put("verse",mark_verse);
            if (text != null) cv.put("text",text);
            cv.put("color",color);

            // Example: calling setBookmark(1, 2, 3, null, 0) twice inserts a row the first time
            // and only rewrites the color the second time.
            if (isMarked(mark_book, mark_chapter, mark_verse)){
                mDbU.update("bookmarks",cv,"book=? AND chapter=? AND verse=?", new String[] {String.valueOf(mark_book), String.valueOf(mark_chapter), String.valueOf(mark_verse)});
            } else mDbU.insert("bookmarks",null,cv);
        }
    }

    public void deleteBookmark(int mark_book, int mark_chapter, int mark_verse){
        if (isCorrect){
            mDbU.delete("bookmarks","book=? AND chapter=? AND verse=?", new String[] {String.valueOf(mark_book), String.valueOf(mark_chapter), String.valueOf(mark_verse)});
        }
    }

    /**
     * Returns an array of size length in which verse v lands at index v - 1 and verses with no
     * bookmark stay null; for a bookmark on verse 3 with length 10, only marks[2] is filled. The
     * caller passes the chapter's verse count, and a book or chapter of 0 or less gives an
     * all-null array.
     */
    public BookMark[] getBookMarksArray(int mark_book, int mark_chapter, int length) {
        BookMark[] marks = new BookMark[length];
        if (isCorrect && mark_book > 0 & mark_chapter > 0) {
            String sql = "SELECT [verse], [color], [text]" +
                    " FROM [bookmarks]" +
                    " WHERE [book] = " + mark_book +
                    " AND [chapter] = " + mark_chapter +
                    "  ORDER BY [verse]";
            Cursor mCur = mDbU.rawQuery(sql, null);
            mCur.moveToFirst();
            String text;
            while (!mCur.isAfterLast()) {
                int v = mCur.getInt(mCur.getColumnIndex("verse"));
                text = mCur.getString(mCur.getColumnIndex("text"));
                // NULL text is turned into an empty string so callers never receive null text.
                if (text == null) text = "";
                int color = mCur.getInt(mCur.getColumnIndex("color"));
                // A stored color of 0 is replaced by the app's default green bookmark color.
                if (color == 0) color = mContext.getResources().getColor(R.color.green_bookmark);
                marks[v - 1] = new BookMark(mark_book, mark_chapter, v, color, text, 0);
                mCur.moveToNext();
            }
            mCur.close();
        }
        return marks;
    }

    /**
     * Lists every bookmark in book, chapter, verse order; with textNotNull true, only those with
     * non-empty text are kept, and NULL text counts as empty.
     */
    public List<BookMark> getBookMarks(boolean textNotNull) {
        List<BookMark> marks = new ArrayList<>();
        if (isCorrect) {
            String sql = "SELECT [book],[chapter],[verse],[text],[color]" +
                    " FROM [bookmarks]" +
                    " ORDER BY [book],[chapter],[verse]";
            Cursor mCur = mDbU.rawQuery(sql, null);
            mCur.moveToFirst();
            String text;
            while (!mCur.isAfterLast()) {
                text = mCur.getString(mCur.getColumnIndex("text"));
                if (text == null) text = "";
                if (!textNotNull || text.length() > 0) {
                    int verse = mCur.getInt(mCur.getColumnIndex("verse"));
                    int book = mCur.getInt(mCur.getColumnIndex("book"));
                    int chapter = mCur.getInt(mCur.getColumnIndex("chapter"));
                    int color = mCur.getInt(mCur.getColumnIndex("color"));
                    if (color == 0) color = mContext.getResources().getColor(R.color.green_bookmark);
                    marks.add(new BookMark(book, chapter, verse, color, text, 0));
                }
                mCur.moveToNext();
            }
            mCur.close();
        }
        return marks;
    }

    /**
     * Reads the source languages whose titles are written in the app's UI language, in the order
     * of their sort column.
     */
    public List<Language> getLanguages() {
        List<Language> languages = new ArrayList<>();
        if (isCorrect) {
            String uiLanguage = mContext.getString(R.string.Language);
            String sql = "SELECT [source], [languagetitle], [description], [sort] FROM [languagetitles] WHERE [language]=\"" + uiLanguage + "\" ORDER BY [sort];";
            Cursor mCur = mDb.rawQuery(sql, null);
            mCur.moveToFirst();
            while (!mCur.isAfterLast()) {
                languages.add(new Language(mCur.getInt(mCur.getColumnIndex("source")), mCur.getString(mCur.getColumnIndex("languagetitle")), 0, mCur.getInt(mCur.getColumnIndex("sort"))));
                mCur.moveToNext();
            }
            mCur.close();
        }
        return languages;
    }

    /**
     * Returns the distinct book ids that contain every search word; when no usable word remains,
     * no query is run and the list is empty.
     */
    public List<Integer> getFoundBookIDs(String searched_words_str, boolean stemmer, int lang_id){
        List<Integer> searched_book_ids = new ArrayList<>();
        if (!isCorrect) return searched_book_ids;
        List<String> searched_words = PrepareSearchedWords(searched_words_str, stemmer);
        if (searched_words.size()>0){
            String where_str = WhereLikeCond(searched_words, lang_id);
            String sql = "SELECT DISTINCT [book] FROM [verses] WHERE " + where_str + " ORDER BY [book];";
            Cursor mCur = mDb.rawQuery(sql, null);
            mCur.moveToFirst();
            while (!mCur.isAfterLast()) {
                searched_book_ids.add(mCur.getInt(mCur.getColumnIndex("book")));
                mCur.moveToNext();
            }
            mCur.close();
        }
        return searched_book_ids;
    }

    public List<Verse> getFoundVerses(int book_ID, String searched_words_str, boolean stemmer, int lang_id){
        List<Verse> found_verses = new ArrayList<>();
        if (!isCorrect) return found_verses;
        List<String> searched_words = PrepareSearchedWords(searched_words_str, stemmer);
        if (searched_words.size() > 0) {
            String where_str = WhereLikeCond(searched_words, lang_id);
            // The LEFT JOIN keeps verses that have no title row for the UI language, and their
            // language title comes back null.
            String sql = "SELECT [verse],[text],[chapter],[book],[languagetitle] FROM [verses] LEFT JOIN [languagetitles] ON ([languagetitles].[language]=\"" + mContext.getString(R.string.Language) + "\" AND [languagetitles].[source]=[verses].[language]) WHERE [book] = " + book_ID + " AND " + where_str + " ORDER BY [chapter],[verse]";
            Cursor mCur = mDb.rawQuery(sql, null);
            String text = "";
            mCur.moveToFirst();
            while (!mCur.isAfterLast()) {
                int verse_ID = mCur.getInt(mCur.getColumnIndex("verse"));
                text = mCur.getString(mCur.getColumnIndex("text"));
                String lng = mCur.getString(mCur.getColumnIndex("languagetitle"));
                int chapter_ID = mCur.getInt(mCur.getColumnIndex("chapter"));
                found_verses.add(new Verse(verse_ID, text, lng, chapter_ID, book_ID, false, 0));
                mCur.moveToNext();
            }
            mCur.close();
        }
        return found_verses;
    }

    /**
     * Each word becomes a pair of LIKE patterns, as typed and with a capitalised first letter, and
     * the pairs are joined with AND so that a verse must contain every word. Example: words love
     * and god with lang_id 2 give ([text] LIKE "%love%" OR [text] LIKE "%Love%") AND (... "%god%"
     * OR ... "%God%") AND ([verses].[language]=2). SQLite LIKE ignores case only for ASCII, so the
     * second pattern matters for Cyrillic text. A lang_id of 0 or less adds no language filter.
     */
    private String WhereLikeCond(List<String> searched_words, int lang_id) {
        String where_str = "";
        boolean first = true;
        for(String word : searched_words) {
            if (first) first = false;
            else where_str += " AND ";
            // double the quotes so the word stays inside the quoted LIKE pattern
            String escaped = word.replace("\"", "\"\"");
            where_str += "([text] LIKE \"%"+escaped+"%\" OR [text] LIKE \"%"+FirstUpper(escaped)+"%\")";
        }
        if (lang_id > 0 && where_str.length() > 0){
            where_str += " AND ([verses].[language]="+lang_id+") ";
        }
        return where_str;
    }
    /**
     * The text must be non-empty, because substring(0,1) throws on an empty string;
     * PrepareSearchedWords only passes on words of length 1 or more.
     */
    public String FirstUpper(String text){
        return text.substring(0,1).toUpperCase()+text.substring(1);
    }

    /**
     * Splits only on single spaces, so consecutive spaces yield empty tokens that still count
     * toward the five-token cap. Tokens of one character or fewer are dropped, and tokens longer
     * than 20 are cut to 20. Example: "a  big house" gives tokens a, "", big, house and the words
     * big, house; "a b c d e f" looks only at a to e and returns an empty list.
     */
    private static List<String> PrepareSearchedWords(String text, boolean stemmer)  {
        String delims = " ";
        String[] tokens = text.split(delims);
        List<String> words = new ArrayList<>();
        String word;

        int l = tokens.length;
        if (l > 5) l=5;

        for (int i=0; i<l; i++) {
            word = tokens[i].trim();
            if (word.length() > 1) {
                if (word.length() > 20) word = word.substring(0, 20);
                // Stemming happens after truncation and only when the whole word passes the
                // Cyrillic check.
                if (stemmer && isStringRu(word)) word = PorterRu.stem(word);
                if (word.length() > 0) words.add(word);
            }
        }
        return words;
    }

    /**
     * matches() tests the whole string, so a word mixing scripts or digits is not stemmed, and a
     * word needs at least two characters to match.
     */
    private static boolean isStringRu(String s)
    {
        // Cyrillic letter followed by Cyrillic letters or hyphens
        Pattern pattern = Pattern.compile("[А-яЁё][-А-яЁё]+");
        return pattern.matcher(s).matches();
    }

    /**
     * Fetches the rows of both languages ordered by verse and merges consecutive rows with the
     * same verse number into one Verse, with the lang1 text first and the lang2 text second.
     * Example: rows (lang1, v1), (lang2, v1), (lang1, v2) give Verse 1 with both texts, then Verse
     * 2 with an empty second text after the loop. Empty stored text becomes "-", which keeps it
     * apart from a missing translation, which stays "".
     */
    public List<Verse> getVerses(int lang1, int lang2, int book, int chapter) {
        List<Verse> verses = new ArrayList<>();
        if (isCorrect) {
            String sql = "SELECT [language],[verse],[text]" +
                    " FROM [verses]" +
                    " WHERE ([language] = " + lang1 + " OR [language] = " + lang2 +
                    ") AND [book] = " + book + " AND [chapter] = " + chapter +
                    " ORDER BY [verse]";
            Cursor mCur = mDb.rawQuery(sql, null);
            mCur.moveToFirst();
            String text_V1 = "";
            String text_V2 = "";
            int v_origin = 0;
            int v = 0;
            while (!mCur.isAfterLast()) {
                v = mCur.getInt(mCur.getColumnIndex("verse"));
                // Emits the previous verse once the number changes; v_origin > 0 stops an emit on
                // the first row.
                if (v != v_origin && v_origin > 0) {
                    verses.add(new Verse(v_origin, text_V1, text_V2, chapter, book, false, 0));
                    text_V1 = "";
                    text_V2 = "";
                }
                int l = mCur.getInt(mCur.getColumnIndex("language"));
                if (l == lang1 && lang1 > 0) {
                    text_V1 = mCur.getString(mCur.getColumnIndex("text"));
                    if ("".equals(text_V1)) text_V1 = "-";
                }
                if (l == lang2) {
                    // When lang2 equals lang1 or is 0 or less, the second text stays empty, so one
                    // language is not shown twice.
                    if ((lang2 > 0) & (lang1 != lang2)) {
                        text_V2 = mCur.getString(mCur.getColumnIndex("text"));
                        if ("".equals(text_V2)) text_V2 = "-";
                    }
                }
                mCur.moveToNext();
                // Recorded after moving, so the next row is compared with the verse just handled.
                v_origin = v;
            }
            // Adds the last verse after the loop. With no rows at all the list stays empty.
            if (v_origin > 0) verses.add(new Verse(v_origin, text_V1, text_V2, chapter, book, false, 0));
            mCur.close();
        }
        return verses;
    }

    /**
     * Closes both helpers, and with them their open databases; it expects a fully constructed
     * instance.
     */
    public void close()
    {
        mDBUHelper.close();
        mDBHelper.close();
    }

}
