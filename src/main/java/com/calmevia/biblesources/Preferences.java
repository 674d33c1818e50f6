package com.calmevia.biblesources;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.SubMenu;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and stored state, kept in the default SharedPreferences, the same store that
 * SettingsScreen edits through res/xml/settings.xml. The static members read the store that the
 * last constructor opened, so some screen must have made an instance before they are called.
 */
@SuppressWarnings("deprecation")
public class Preferences {
    /**
     * These are static and shared by every instance; each constructor replaces them. The
     * application context keeps no activity alive.
     */
    private static Context mContext;
    private static SharedPreferences AppPref;
    public SharedPreferences.Editor AppPrefEditor;

    public Preferences(Context context) {
        mContext = context.getApplicationContext();
        AppPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        AppPrefEditor = AppPref.edit();
    }

    /**
     * 0 beige (the default), 1 white, 2 black, as the background_color list of the settings.
     */
    public int getBackgroundNumber() {
        // The settings list stores its values as strings, hence the parse. A non-numeric value
        // would throw NumberFormatException.
        return Integer.parseInt(AppPref.getString("background_color", "0"));
    }

    public int getTheme() {
        switch (getBackgroundNumber()) {
            case 1: return R.style.WhiteTheme;
            case 2: return R.style.BlackTheme;
            default: return R.style.BeigeTheme;
        }
    }

    // Backgrounds 0 and 1 are light and take the light palette; 2 is dark.
    private int getColor(int light, int dark) {
        return mContext.getResources().getColor(getBackgroundNumber() < 2 ? light : dark);
    }

    public int getMainTextColor() { return getColor(R.color.main_text_light, R.color.main_text_dark); }

    public int getSecondaryTextColor() { return getColor(R.color.secondary_text_light, R.color.secondary_text_dark); }

    public int getNotesTextColor() { return getColor(R.color.notes_text_light, R.color.notes_text_dark); }

    public int getSelectedBackgroundColor() { return getColor(R.color.selected_background_light, R.color.selected_background_dark); }

    public int getSecondaryBackgroundColor() { return getColor(R.color.secondary_background_light, R.color.secondary_background_dark); }

    public int getBackgroundColor() {
        switch (getBackgroundNumber()) {
            case 1: return mContext.getResources().getColor(R.color.background_white);
            case 2: return mContext.getResources().getColor(R.color.background_black);
            default: return mContext.getResources().getColor(R.color.background_beige);
        }
    }

    public int getFontSize() { return AppPref.getInt("FontSize", 18); }

    public void setFontSize(int size) { AppPrefEditor.putInt("FontSize", size).apply(); }

    public boolean getFontSizeByGestures() { return AppPref.getBoolean("FontSizeByGestures", true); }

    public boolean getOpenLast() { return AppPref.getBoolean("OpenLast", false); }

    public void setOpenLastBookMark(int book, int chapter, int verse) {
        // The address is stored as "B/C/V", for example "43/3/16", and String2BookMarkAddress
        // reads it back.
        AppPrefEditor.putString("OpenLastBookMark", book + "/" + chapter + "/" + verse).apply();
    }

    /**
     * {book, chapter, verse} of the last place read, {1, 1, 1} before any.
     */
    public static int[] getOpenLastBookMark() {
        return String2BookMarkAddress(AppPref.getString("OpenLastBookMark", "1/1/1"));
    }

    /**
     * Reads "B/C/V" (for example the tail of a link, "43/3/16") as {B, C, V}; a missing or
     * non-numeric part stays 1.
     */
    public static int[] String2BookMarkAddress(String address) {
        int[] bookMark = {1, 1, 1};
        // "43/x" gives {43, 1, 1}, and parts after the third are ignored. At most 9 digits keeps
        // parseInt within int range: 999999999 is the largest.
        String[] parts = address.split("/");
        for (int i = 0; i < parts.length && i < bookMark.length; i++) {
            if (parts[i].trim().matches("\\d{1,9}")) bookMark[i] = Integer.parseInt(parts[i].trim());
        }
        return bookMark;
    }

    /**
     * A readable address such as "John 3:16" or "John 3:16-18", with "N. " in front when number is
     * above 0.
     */
    public static String ConstructBookMarkTitle(int number, BookMark mark, boolean shortName) {
        // mark.Book is 1-based, so book 1 is the list's entry 0. This static method needs
        // mContext, so a constructor must have run first.
        Book book = Books.getBooks(mContext).get(mark.Book - 1);
        String title = (shortName ? book.ShortName : book.Name) + " " + mark.Chapter + ":" + mark.Verse;
        // Only runs merged by getGroupedBookmarkList have FinalVerse above Verse.
        if (mark.FinalVerse > mark.Verse) title += "-" + mark.FinalVerse;
        if (number > 0) title = number + ". " + title;
        return title;
    }

    /**
     * Merges each run of consecutive verses of one chapter and one colour into one BookMark from
     * Verse to FinalVerse; the list must be ordered by book, chapter and verse.
     */
    public List<BookMark> getGroupedBookmarkList(List<BookMark> bookMarks) {
        List<BookMark> grouped = new ArrayList<>();
        if (bookMarks == null) return grouped;
        // For example, verses 16, 17, 18 and 20 of one chapter and colour give 16-18 and 20. A
        // merged entry keeps the Text of the first verse of its run. A repeated verse breaks the
        // run because it is not last + 1.
        BookMark first = null;
        int last = 0;
        for (BookMark mark : bookMarks) {
            if (first != null && mark.Book == first.Book && mark.Chapter == first.Chapter
                    && mark.Color == first.Color && mark.Verse == last + 1) {
                last = mark.Verse;
                continue;
            }
            if (first != null) grouped.add(new BookMark(first.Book, first.Chapter, first.Verse, first.Color, first.Text, last));
            first = mark;
            last = mark.Verse;
        }
        if (first != null) grouped.add(new BookMark(first.Book, first.Chapter, first.Verse, first.Color, first.Text, last));
        return grouped;
    }

    /**
     * Refills the LoadBookMark submenu: item ids 1, 2, 3... in list order, in LoadBookMarkGroup.
     */
    public void setMenuBookmarks(Menu menu, List<BookMark> grouped) {
        // The menu must contain LoadBookMark with a submenu; otherwise findItem yields null and
        // this throws.
        SubMenu bookMarksMenu = menu.findItem(R.id.LoadBookMark).getSubMenu();
        bookMarksMenu.clear();
        int number = 1;
        for (BookMark mark : grouped) {
            // Item id n is the n-th entry of grouped, so a selected id minus 1 indexes the list.
            bookMarksMenu.add(R.id.LoadBookMarkGroup, number, number, ConstructBookMarkTitle(number, mark, true));
            number++;
        }
    }

    public String getSearchedText() { return AppPref.getString("SearchedText", ""); }

    public void setSearchedText(String text) { AppPrefEditor.putString("SearchedText", text).apply(); }

    public int getLangOneNumber() { return AppPref.getInt("LangOne", 1); }

    public void setLangOneNumber(int language) { AppPrefEditor.putInt("LangOne", language).apply(); }

    public int getLangTwoNumber() { return AppPref.getInt("LangTwo", 2); }

    public void setLangTwoNumber(int language) { AppPrefEditor.putInt("LangTwo", language).apply(); }

    public boolean getMatchType() { return AppPref.getBoolean("MatchType", false); }

    /**
     * 0 searches all languages, any other value only that source.
     */
    public int getMatchArea() { return Integer.parseInt(AppPref.getString("MatchArea", "0")); }

    /**
     * Only the uid decides whether the user counts as logged in; hash and email are not checked.
     */
    public boolean isLogin() { return !getUserID().isEmpty(); }

    public static String getUserID() { return AppPref.getString("uid", ""); }

    public static String getUserHash() { return AppPref.getString("hash", ""); }

    public String getUserEmail() { return AppPref.getString("email", ""); }

    public void logIn(String uid, String hash, String email) {
        AppPrefEditor.putString("uid", uid).putString("hash", hash).putString("email", email).apply();
    }

    public void logOut() {
        // Only the three account keys are removed, so all other settings stay.
        AppPrefEditor.remove("uid").remove("hash").remove("email").apply();
    }

    public void alertMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
