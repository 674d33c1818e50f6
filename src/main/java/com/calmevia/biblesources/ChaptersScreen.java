/*
 * Shows one chapter of a book as a list of verses in one language or two side by side. The user
 * can check verses, bookmark them in colors, attach notes, copy or share them, and move between
 * chapters with a spinner or swipes. onCreate takes the book, chapter and verse from intent extras
 * or a link URI and checks that they are in range. It then fills the chapter spinner, whose
 * selection listener calls Reload to read verses and bookmarks from the database and rebuild the
 * list adapter. VerseList holds each verse's check flag, and BookMarksArray holds bookmarks
 * indexed by verse number minus one; the adapter and every bookmark method read both. The flags
 * ListenChapterSpinner, ListenLangSpinner and LockVerseNumber keep selections made from code from
 * acting like user choices.
 */
package com.calmevia.biblesources;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.List;

public class ChaptersScreen extends AppCompatActivity {

    /**
     * Opened in onCreate and closed and set to null in onDestroy, so no method may use it after
     * destruction.
     */
    Database AppDatabase;
    Preferences AppPreferences;
    /**
     * The book, chapter and current verse are 1-based. VerseNumber is updated by taps, long
     * presses and scrolling, and is the verse the popup and note actions fall back on.
     */
    int BookID = 1;
    int ChapterID = 1;
    int VerseNumber = 1;
    Spinner ChapterSpinner;
    ListView VerseListView;
    Spinner Lang1Spinner;
    Spinner Lang2Spinner;
    /**
     * Replaced on each Reload that returns verses. Check state is changed by swapping in new Verse
     * objects at the same position, so list position p always holds verse p + 1.
     */
    List<Verse> VerseList;
    ArrayAdapter<Verse> VerseListAdapter;
    ArrayAdapter<Language> Lang1SpinnerAdapter;
    ArrayAdapter<Language> Lang2SpinnerAdapter;
    List<Language> LanguagesList;
    /**
     * Gates the language spinner listeners. It is false from onCreate until the first successful
     * Reload, so the selections made while setting up do not write preferences or trigger reloads.
     */
    Boolean ListenLangSpinner;
    /**
     * When false, a chapter spinner selection still reloads but keeps the ChapterID already set by
     * code instead of deriving it from the position.
     */
    Boolean ListenChapterSpinner;
    /**
     * When true, chapter selection and scrolling leave VerseNumber alone, so a verse from extras,
     * a link or a bookmark survives the first reload.
     */
    Boolean LockVerseNumber;
    Boolean AllowLongClick = true;
    /**
     * Cleared by a pinch zoom so that a swipe inside the same gesture does not change chapter, and
     * set again on the next touch.
     */
    Boolean AllowListingChapter = true;
    /**
     * Decides whether onPause and onDestroy store the current position as the last one read.
     */
    Boolean AllowSaveLast = true;
    /**
     * A value above zero makes the next Reload check the verse at VerseNumber; Reload then resets
     * it to 0, so only the first load after opening or after a bookmark jump marks a verse.
     */
    int ScreenStartType;
    int ChaptersCount;
    /**
     * Has one slot per verse at index Number - 1. Null means no bookmark. A slot with Color 0
     * carries only a note and is not counted as a bookmark by BookmarksInSelection.
     */
    BookMark[] BookMarksArray;
    /**
     * Color chosen in the note dialog. It starts as the green bookmark color and keeps the last
     * chosen value from one dialog to the next.
     */
    int NotesColorSpinnerValue;

    ActionBar actionBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared action bar menu is reused here with the Settings and Search items hidden.
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        menu.findItem(R.id.Settings).setVisible(false);
        menu.findItem(R.id.Search).setVisible(false);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu opens, the item titles are rebuilt from the current check state. With
        // verses 3, 4 and 5 checked in chapter 1, Copy reads "Copy - <short book name> 1:3-5";
        // with nothing checked it names the book and chapter.
        if (menu != null) {
            List<Verse> checkedVerses = getCheckedVerses();
            MenuItem DeleteBookMark = menu.findItem(R.id.DeleteBookMark);
            int BookmarksCount = BookmarksInSelection(checkedVerses);
            String verse_numbers = SharedAddress(checkedVerses, true);
            menu.findItem(R.id.Copy).setTitle(getString(R.string.Copy) + " - " + verse_numbers);
            menu.findItem(R.id.Share).setTitle(getString(R.string.Share) + " - " + verse_numbers);
            menu.findItem(R.id.SaveBookMark).setTitle(getString(R.string.SaveBookMark) + " - " + verse_numbers);
            // The delete item appears only when the selection, or the whole chapter when nothing
            // is checked, holds at least one colored bookmark; the plural title is used for two or
            // more.
            if (BookmarksCount > 1)
            {
                DeleteBookMark.setVisible(true);
                DeleteBookMark.setTitle(getString(R.string.DeleteBookMarks) + " - " + verse_numbers);
            }
            else if (BookmarksCount == 1) {
                DeleteBookMark.setVisible(true);
                DeleteBookMark.setTitle(getString(R.string.DeleteBookMark) + " - " + verse_numbers);
            }
            else {
                DeleteBookMark.setVisible(false);
            }
            // The load-bookmark entries are rebuilt from the grouped list on every opening;
            // onOptionsItemSelected indexes that same grouped list.
            AppPreferences.setMenuBookmarks(menu, AppPreferences.getGroupedBookmarkList(AppDatabase.getBookMarks(false)));
        }
        return true;
    }
    /**
     * Has three cases. Checked verses are each bookmarked and then unchecked. With nothing
     * checked, the popup (menu true) bookmarks only VerseNumber, while the action bar (menu false)
     * bookmarks every verse of the chapter.
     */
    public void SaveBookMarks (List<Verse> checkedVerses, int color, boolean menu) {
        if (checkedVerses.size() > 0) {
            for (Verse VerseItem : checkedVerses) {
                AppDatabase.setBookmark(VerseItem.Book, VerseItem.Chapter, VerseItem.Number, null, color);
            }
            setCheckedVerses(false);
        } else {
            if (menu) {
                AppDatabase.setBookmark(BookID, ChapterID, VerseNumber, null, color);
                setCheckedVerse(VerseNumber - 1, false);
            }
            else {
                for (Verse VerseItem : VerseList) {
                    AppDatabase.setBookmark(VerseItem.Book, VerseItem.Chapter, VerseItem.Number, null, color);
                }
                setCheckedVerses(false);
            }
        }
        // The slots are rebuilt from the database rather than patched, so the colors shown are the
        // ones that were stored.
        BookMarksArray = AppDatabase.getBookMarksArray(BookID, ChapterID, VerseList.size());
        VerseListAdapter.notifyDataSetChanged();
    }
    /**
     * Follows the same three cases as SaveBookMarks, but clears the affected slots in
     * BookMarksArray directly instead of reading them back from the database.
     */
    public void DeleteBookMarks (List<Verse> checkedVerses, boolean menu) {
        if (checkedVerses.size() > 0) {
            for (Verse VerseItem : checkedVerses) {
                AppDatabase.deleteBookmark(VerseItem.Book, VerseItem.Chapter, VerseItem.Number);
                // Indexing by Number - 1 needs the verse numbers of the chapter to run 1..n in
                // list order, matching the array built by getBookMarksArray.
                BookMarksArray[VerseItem.Number - 1] = null;
            }
            setCheckedVerses(false);
        } else {
            if (menu) {
                AppDatabase.deleteBookmark(BookID, ChapterID, VerseNumber);
                BookMarksArray[VerseNumber - 1] = null;
                setCheckedVerse(VerseNumber - 1, false);
            } else {
                for (Verse VerseItem : VerseList) {
                    AppDatabase.deleteBookmark(VerseItem.Book, VerseItem.Chapter, VerseItem.Number);
                    BookMarksArray[VerseItem.Number - 1] = null;
                }
                setCheckedVerses(false);
            }
        }
        VerseListAdapter.notifyDataSetChanged();
    }
    /**
     * Counts verses whose slot has a nonzero Color, so note-only slots are skipped. An empty
     * selection counts the whole chapter, and a null VerseList gives 0.
     */
    public int BookmarksInSelection(List<Verse> checkedVerses) {
        int BookmarksCount = 0;
        if (checkedVerses.size() > 0) {
            for (Verse VerseItem : checkedVerses) {
                if (BookMarksArray[VerseItem.Number - 1] != null && BookMarksArray[VerseItem.Number - 1].Color != 0) {
                    BookmarksCount ++;
                }
            }
        } else {
            if (VerseList != null){
                for (Verse VerseItem : VerseList) {
                    if (BookMarksArray[VerseItem.Number - 1] != null && BookMarksArray[VerseItem.Number - 1].Color != 0) {
                        BookmarksCount ++;
                    }
                }
            }
        }
        return BookmarksCount;
    }
    /**
     * Opens on a long press. The checked list is captured once, so the chosen action applies to
     * the verses that were checked when the popup appeared.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.verse_popup_menu);
        final List<Verse> checkedVerses = getCheckedVerses();
        // With nothing checked, the actions below act on the pressed verse alone, so only its
        // bookmark counts.
        int BookmarksCount = BookmarksInSelection(checkedVerses.size() > 0 ? checkedVerses : VerseList.subList(VerseNumber - 1, VerseNumber));
        // The first popup entry is the delete action. It is hidden when the pressed verse or the
        // selection has no colored bookmark, and its title becomes plural for two or more.
        MenuItem DeleteBookMark = popup.getMenu().findItem(R.id.menu0);
        DeleteBookMark.setVisible(BookmarksCount > 0);
        if (BookmarksCount > 1) {DeleteBookMark.setTitle(getString(R.string.DeleteBookMarks));}

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu0:
                        // menu is true here, so with nothing checked only the long-pressed verse,
                        // VerseNumber, is affected and not the whole chapter.
                        DeleteBookMarks(checkedVerses, true);
                        return true;
                    case R.id.menu1:
                        SaveBookMarks(checkedVerses, getResources().getColor(R.color.red_bookmark), true);
                        return true;
                    case R.id.menu2:
                        SaveBookMarks(checkedVerses, getResources().getColor(R.color.yellow_bookmark), true);
                        return true;
                    case R.id.menu3:
                        SaveBookMarks(checkedVerses, getResources().getColor(R.color.green_bookmark), true);
                        return true;
                    case R.id.menu4:
                        SaveBookMarks(checkedVerses, getResources().getColor(R.color.blue_bookmark), true);
                        return true;
                    case R.id.notes_dialog:
                        // A note always applies to the long-pressed verse alone, whatever other
                        // verses are checked.
                        setNote(VerseNumber);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        popup.show();
    }

    /**
     * Builds a dialog with a note text field and a color spinner for one 1-based verse number. OK
     * stores both through setBookmark and rereads the chapter's bookmark slots.
     */
    private void setNote(final int verse_number) {
        View notesDialogView = LayoutInflater.from(this).inflate(R.layout.notes_dialog, null);

        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(this);
        mDialogBuilder.setView(notesDialogView);

        final EditText NotesDialogInput = notesDialogView.findViewById(R.id.notes_dialog_input);
        final TextView NotesDialogMessage = notesDialogView.findViewById(R.id.notes_dialog_message);
        NotesDialogMessage.setText(getString(R.string.note) + ". " + getString(R.string.verse) + " " + verse_number + ":");
        Spinner NotesColorSpinner = notesDialogView.findViewById(R.id.notes_color_spinner);
        List<NotesColor> notesColorsList = NotesColors.getNotesColors(this);
        NotesColorAdapter myAdapter = new NotesColorAdapter(this, notesColorsList);
        NotesColorSpinner.setAdapter(myAdapter);

        // Each selection writes the shared NotesColorSpinnerValue field, which OK then stores.
        NotesColorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NotesColor tempNotesColor = (NotesColor)parent.getItemAtPosition(position);
                NotesColorSpinnerValue = tempNotesColor.Color;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // An existing slot fills in the note text and selects the matching color. If no color
        // matches, the spinner stays on its first entry; if several match, the last one wins.
        if(BookMarksArray[verse_number - 1] != null){
            NotesDialogInput.setText(BookMarksArray[verse_number - 1].Text, TextView.BufferType.SPANNABLE);
            int spinnerPosition = 0;
            for (NotesColor color : notesColorsList){
                if(color.Color == BookMarksArray[verse_number - 1].Color){
                    NotesColorSpinner.setSelection(spinnerPosition);
                }
                spinnerPosition++;
            }
        }

        mDialogBuilder
               .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                AppDatabase.setBookmark(BookID, ChapterID, verse_number, String.valueOf(NotesDialogInput.getText()), NotesColorSpinnerValue);
                                BookMarksArray = AppDatabase.getBookMarksArray(BookID, ChapterID, VerseList.size());
                                VerseListAdapter.notifyDataSetChanged();
                            }
                        })
                .setNegativeButton("Отмена",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = mDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A load-bookmark item's id minus one is taken as the index into the grouped list, so id 1
        // opens entry 0.
        if (item.getGroupId() == R.id.LoadBookMarkGroup){
            List<BookMark> bookmarkList = AppDatabase.getBookMarks(false);
            if (bookmarkList != null) {
                int BookmarkID = item.getItemId() - 1;
                BookMark thisbookmark = AppPreferences.getGroupedBookmarkList(bookmarkList).get(BookmarkID);
                BookID = thisbookmark.Book;
                // ChaptersCount must be recomputed before PrepareChapterList, because the new book
                // may have a different number of chapters.
                ChaptersCount = Books.getBooks(this).get(thisbookmark.Book - 1).ChaptersCount;
                ChapterID = thisbookmark.Chapter;
                // LockVerseNumber keeps the bookmarked verse through the chapter selection, and
                // ScreenStartType 1 makes the next Reload check that verse.
                LockVerseNumber = true;
                VerseNumber = thisbookmark.Verse;
                ListenChapterSpinner = false;
                ScreenStartType = 1;
                PrepareChapterList();
                ListenChapterSpinner = true;
            }
            return super.onOptionsItemSelected(item);
        }
        if (item.getGroupId() == R.id.SaveBookMarkGroup) {
            switch (item.getItemId()) {
                case R.id.SaveRedBookMark:
                    // menu is false, so with nothing checked every verse of the chapter gets the
                    // chosen color.
                    SaveBookMarks(getCheckedVerses(), getResources().getColor(R.color.red_bookmark), false);
                    return true;
                case R.id.SaveYellowBookMark:
                    SaveBookMarks(getCheckedVerses(), getResources().getColor(R.color.yellow_bookmark), false);
                    return true;
                case R.id.SaveGreenBookMark:
                    SaveBookMarks(getCheckedVerses(), getResources().getColor(R.color.green_bookmark), false);
                    return true;
                case R.id.SaveBlueBookMark:
                    SaveBookMarks(getCheckedVerses(), getResources().getColor(R.color.blue_bookmark), false);
                    return true;
                default:
                    return false;
            }
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.DeleteBookMark:
                DeleteBookMarks(getCheckedVerses(), false);
                return true;
            case R.id.Share:
                // getCheckedVerses returns copies, so the captured list keeps the selection even
                // though SharedText unchecks the verses.
                List<Verse> checkedVerses = getCheckedVerses();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = SharedText(checkedVerses);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The share intent is handed to the action provider of this menu item, or to the
                // system's chooser when the item has none.
                ShareActionProvider myShareActionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(item);
                if (myShareActionProvider != null) myShareActionProvider.setShareIntent(sharingIntent);
                else startActivity(Intent.createChooser(sharingIntent, getString(R.string.Share)));
                return true;
            case R.id.Copy:
                List<Verse> checked_verses = getCheckedVerses();
                ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the same text as Share on the clipboard. The toast names the verses with
                // the full book name, taken from the list captured before SharedText cleared the
                // checks.
                ClipData setClipData = ClipData.newPlainText("Bible", SharedText(checked_verses));
                clipboardManager.setPrimaryClip(setClipData);
                Toast.makeText(this, getString(R.string.TextCopied) + ": " + SharedAddress(checked_verses, false), Toast.LENGTH_SHORT).show();
                return true;
            case R.id.Settings:
                Intent PreferencesViewer = new Intent(this, SettingsScreen.class);
                startActivity(PreferencesViewer);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds the text for sharing or copying. It starts with "<book name>, <chapter word> <n>" and
     * adds each checked verse, or every verse when none is checked. The selection is then cleared,
     * and the text ends with a link to the first checked verse, or to verse 1 of the chapter.
     */
    protected String SharedText(List<Verse> checkedVerses){
        String shareBody = "";
        shareBody += Books.getBooks(this).get(BookID - 1).Name + ", " + getChapterType(BookID, false) + " " + ChapterID;
        if (checkedVerses.size() > 0){
            for (Verse VerseItem : checkedVerses) {
                shareBody += SharedVerse(VerseItem);
            }
        } else {
            for (Verse VerseItem : VerseList) {
                shareBody += SharedVerse(VerseItem);
            }
        }
        setCheckedVerses(false);
        boolean twice_mode = AppPreferences.getLangOneNumber() != AppPreferences.getLangTwoNumber();
        // In single-language mode the language name is added once at the end. It is read from the
        // second spinner, which holds the same language because both numbers are equal.
        if(LanguagesList != null && !twice_mode && shareBody.length() > 0){
            shareBody += System.getProperty("line.separator") + "(" + LanguagesList.get(Lang2Spinner.getSelectedItemPosition()).Name + ")";
        }
        if (checkedVerses.size() > 0){
            Verse thisVerse = checkedVerses.get(0);
            shareBody += "\n" + ConstructURL(thisVerse.Book, thisVerse.Chapter, thisVerse.Number);
            setCheckedVerses(false);
        } else {
            shareBody += "\n" + ConstructURL(BookID, ChapterID, 1);
        }
        return shareBody;
    }
    public String ConstructURL(int bookID, int chapterID, int verseNumber) {
        return "https://" + getResources().getString(R.string.app_site_host) + "/bible/" + bookID + "/" + chapterID + "/" + verseNumber;
    }
    /**
     * Formats one verse. In two-language mode this gives a line "●5", then "•<text one> (<lang
     * 1>)", then "•<text two> (<lang 2>)". In single-language mode it gives one line, "●5 <text
     * one>".
     */
    protected String SharedVerse(Verse VerseItem){
        String shareBody = "";
        boolean twice_mode = AppPreferences.getLangOneNumber() != AppPreferences.getLangTwoNumber();
        shareBody += System.getProperty("line.separator") + "●" + VerseItem.Number;
        if(twice_mode) {
            shareBody += System.getProperty("line.separator") + "•";
        } else{
            shareBody += " ";
        }
        // Html.fromHtml turns the verse markup into styled text. Concatenating it into a String
        // keeps only the plain characters.
        shareBody += Html.fromHtml(VerseItem.TextOne);
        if(twice_mode){
            shareBody += " (" + LanguagesList.get(Lang1Spinner.getSelectedItemPosition()).Name + ")";
            shareBody += System.getProperty("line.separator") + "•";
            shareBody += Html.fromHtml(VerseItem.TextTwo);
            shareBody += " (" + LanguagesList.get(Lang2Spinner.getSelectedItemPosition()).Name + ")";
        }
        return shareBody;
    }
    /**
     * Names the selection, with verse runs joined by a dash. Checked verses 3, 4, 5 and 8 in
     * chapter 1 give "<book> 1:3-5,8". With nothing checked it gives "<book>, <short chapter word>
     * <chapter>".
     */
    protected String SharedAddress(List<Verse> checkedVerses, boolean shortName) {
        String bookName = "";
        if(shortName){
            bookName += Books.getBooks(this).get(BookID - 1).ShortName;
        } else {
            bookName += Books.getBooks(this).get(BookID - 1).Name;
        }
        String shareAddress = bookName;
        if (checkedVerses.size() > 0){
            shareAddress += " " + ChapterID + ":";
            int PreviousVerse = -1;
            int VersesCount = 0;
            int FirstVerseNumber = 0;
            int LastVerseNumber = 0;
            // number of verses joined to the current range after its first verse
            int RangeCount = 0;
            // The verses must arrive in ascending order, as getCheckedVerses supplies them.
            // PreviousVerse holds the last verse number of the current run, and a verse whose
            // Number - 1 equals it extends the run.
            for (Verse VerseItem : checkedVerses) {
                if(VersesCount > 0 && VerseItem.Number - 1 == PreviousVerse){
                    RangeCount ++;
                    PreviousVerse ++;
                } else {
                    // When a run breaks, a run longer than one verse is closed with "-" and its
                    // last number. LastVerseNumber holds Number - 1, so the increment restores the
                    // real number: for 3,4,5 then 8, it turns 4 into 5 and appends "-5,".
                    if (VersesCount > 0){
                        if(RangeCount > 0) {
                            LastVerseNumber ++;
                            shareAddress += "-" + LastVerseNumber;
                        }
                        shareAddress += ",";
                    }
                    FirstVerseNumber = VerseItem.Number - 1;
                    RangeCount = 0;
                    shareAddress += VerseItem.Number;
                    PreviousVerse = VerseItem.Number;
                }
                VersesCount ++;
                LastVerseNumber = VerseItem.Number - 1;
            }
            // Closes a final run of two or more verses. For 3,4,5 alone, First is 2 and Last is 4,
            // which appends "-5"; a lone last verse leaves the two equal.
            if (FirstVerseNumber != LastVerseNumber) {
                shareAddress += "-" + (LastVerseNumber + 1);
            }
        } else {
            shareAddress += ", " + getChapterType(BookID, true) + " " + ChapterID;
        }
        return shareAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences must exist before super.onCreate, because the theme it supplies has to be
        // set before the layout is inflated.
        AppPreferences = new Preferences(this);
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_screen_activity);
        Intent PreviousIntent = getIntent();
        // The flags start so that the first chapter selection keeps the incoming verse and no
        // spinner setup counts as a user choice.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED); LockVerseNumber = true; ListenChapterSpinner = ListenLangSpinner = false;
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        AppDatabase = new Database(this);
        ChapterSpinner = findViewById(R.id.ChapterSpinner);
        NotesColorSpinnerValue = getResources().getColor(R.color.green_bookmark);
        // ChapterID is taken from the position only when ListenChapterSpinner is true, and
        // VerseNumber goes back to 1 unless it is locked. A reload happens on every selection, and
        // the lock is released afterwards.
        ChapterSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(ListenChapterSpinner) {
                    ChapterID = position + 1;
                }
                if(!LockVerseNumber){VerseNumber = 1;}
                Reload();
                LockVerseNumber = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        VerseListView = findViewById(R.id.VerseListView);
        // A tap makes the verse current and toggles its check.
        VerseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VerseNumber = position + 1;
                setCheckedVerse(position, !getCheckedVerse(position));
            }
        });
        // Returning true consumes the long press, so no tap is delivered after the popup opens.
        VerseListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VerseNumber = position + 1;
                showPopupMenu(view);
                return true;
            }
        });
        VerseListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While unlocked, the verse at the top of the screen becomes the current verse,
                // which is the one saved on pause.
                if(!LockVerseNumber) {
                    VerseNumber = VerseListView.getFirstVisiblePosition() + 1;
                }
            }
        });

        VerseListView.setOnTouchListener(new OnSwipeTouchListener(ChaptersScreen.this) {
            // A swipe right moves to the previous chapter and a swipe left to the next, within
            // 1..ChaptersCount. Both are blocked after a zoom in the same gesture. Moving the
            // spinner lets its listener reload the new chapter.
            public void onSwipeRight() {
                AllowLongClick = false;
                if (ChapterID > 1 && AllowListingChapter)
                {
                    ChapterID--;
                    VerseNumber = 1;
                    Toast.makeText(ChaptersScreen.this, String.valueOf(ChapterID), Toast.LENGTH_SHORT).show();
                    ChapterSpinner.setSelection(ChapterID - 1);
                }
            }
            public void onSwipeLeft() {
                AllowLongClick = false;
                if (ChapterID < ChaptersCount && AllowListingChapter)
                {
                    ChapterID++;
                    VerseNumber = 1;
                    Toast.makeText(ChaptersScreen.this, String.valueOf(ChapterID), Toast.LENGTH_SHORT).show();
                    ChapterSpinner.setSelection(ChapterID - 1);
                }
            }
            // Scales the stored font size by the pinch factor and keeps the result only within
            // 10..50. For example, size 20 at factor 1.2 becomes 24, while size 45 at 1.2 gives 54
            // and is ignored.
            @Override
            public void onZoom(float zoom) {
                if (AppPreferences.getFontSizeByGestures()){
                    AllowLongClick = false;
                    AllowListingChapter = false;
                    float new_zoom = zoom * AppPreferences.getFontSize();
                    boolean allow_zoom = new_zoom >= 10 & new_zoom <= 50;
                    if(allow_zoom) {
                        AppPreferences.setFontSize(Math.round (new_zoom));
                        VerseListAdapter.notifyDataSetChanged();
                    }
                }
            }
            public void onDoubleClick() {}
            @Override
            public void onTouched(MotionEvent event) {
                // Each new touch re-enables chapter swipes that a zoom had blocked.
                AllowLongClick = true;
                AllowListingChapter = true;
            }
        });

        // The language spinners are set up only when the database lists languages; otherwise
        // Lang1Spinner and Lang2Spinner stay null.
        LanguagesList = AppDatabase.getLanguages();
        if(LanguagesList.size() > 0) {
            Lang1Spinner = findViewById(R.id.Lang1Spinner);
            Lang2Spinner = findViewById(R.id.Lang2Spinner);
            Lang1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Language tempLanguage = (Language)parent.getItemAtPosition(position);
                    if (ListenLangSpinner) {
                        AppPreferences.setLangOneNumber(tempLanguage.ID);
                        Reload();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
            Lang2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Language tempLanguage = (Language)parent.getItemAtPosition(position);
                    if (ListenLangSpinner) {
                        AppPreferences.setLangTwoNumber(tempLanguage.ID);
                        Reload();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
            // The numbers 1 and 2 tell each adapter which text color to use, matching the first
            // and second verse texts.
            Lang1SpinnerAdapter = new LanguageListAdapter(this, LanguagesList, 1);
            Lang2SpinnerAdapter = new LanguageListAdapter(this, LanguagesList, 2);
            Lang1Spinner.setAdapter(Lang1SpinnerAdapter);
            Lang2Spinner.setAdapter(Lang2SpinnerAdapter);
            // Each spinner selects the entry whose ID matches the stored preference.
            // ListenLangSpinner is still false, so these selections write nothing back.
            int spinnerPosition = 0;
            for (Language item : LanguagesList) {
                if (item.ID == AppPreferences.getLangOneNumber()) {
                    Lang1Spinner.setSelection(spinnerPosition);
                }
                if (item.ID == AppPreferences.getLangTwoNumber()) {
                    Lang2Spinner.setSelection(spinnerPosition);
                }
                spinnerPosition++;
            }
        }
        // Without a link, the start address comes from the extras, each defaulting to 1. A link's
        // text after its first 48 characters is parsed into book, chapter and verse, and
        // ScreenStartType 1 marks the linked verse.
        Uri link_uri = PreviousIntent.getData();
        if (link_uri == null){
            BookID = PreviousIntent.getIntExtra("BookID", 1);
            ChapterID = PreviousIntent.getIntExtra("ChapterID", 1);
            VerseNumber = PreviousIntent.getIntExtra("VerseNumber", 1);
            ScreenStartType = PreviousIntent.getIntExtra("ScreenStartType", 1);
        } else {
            String link = String.valueOf(link_uri);
            int[] link_address = Preferences.String2BookMarkAddress(link.substring(Math.min(48, link.length())));
            BookID = link_address[0]; ChapterID = link_address[1]; VerseNumber = link_address[2]; ScreenStartType = 1;
        }
        // An out-of-range book or chapter closes the screen, before anything is loaded or saved.
        if(BookID < 1 || BookID > Books.getBooks(this).size()){AllowSaveLast = false; finish(); return;}
        // Runs only once the book is known to be valid, because the chapter check needs that
        // book's chapter count.
        ChaptersCount = Books.getBooks(this).get(BookID - 1).ChaptersCount;
        if(ChapterID < 1 || ChapterID > ChaptersCount){AllowSaveLast = false; finish(); return;}
        // Only an opening with ScreenStartType 0 records the position on pause or destroy, so
        // opening from a link or with type 1 does not overwrite the saved last position.
        AllowSaveLast = ScreenStartType == 0;
        // Setting the spinner's selection here leads its listener to perform the first Reload.
        // ListenChapterSpinner is enabled only after that.
        PrepareChapterList();
        ListenChapterSpinner = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the chapter in the two preferred languages and rebuilds the adapter. An empty result
     * leaves the previous list and flags unchanged, but a first load takes it. Any exception shows
     * a toast and closes the screen.
     */
    protected void Reload(){
        try {
            List<Verse> Verses = AppDatabase.getVerses(AppPreferences.getLangOneNumber(), AppPreferences.getLangTwoNumber(), BookID, ChapterID);
            // A chapter with no verses in the chosen languages keeps the old list and adapter.
            // When no list exists yet, the empty result is taken so that later code has a list to
            // use.
            if (Verses.size() > 0 || VerseList == null)
            {
                ListenLangSpinner = false;
                VerseList = Verses;
                // The slots are sized to the new verse count before the adapter is created,
                // because getView reads them by position.
                BookMarksArray = AppDatabase.getBookMarksArray(BookID, ChapterID, VerseList.size());
                // Two-language mode is on whenever the two language numbers differ.
                VerseListAdapter = new VerseListAdapter(this, VerseList, !(AppPreferences.getLangOneNumber() == AppPreferences.getLangTwoNumber()));
                VerseListView.setAdapter(VerseListAdapter);
                VerseListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                VerseListView.setSelection(VerseNumber - 1);
                // Marks the start verse only on the first load after opening or after a bookmark
                // jump, since ScreenStartType is zeroed right after.
                if (ScreenStartType > 0) {
                    setCheckedVerse(VerseNumber - 1, true);
                }
                ScreenStartType = 0;
                actionBar.setTitle(Books.getBooks(this).get(BookID - 1).Name);
                actionBar.setSubtitle(getChapterNumberTitle(BookID, ChapterID));
                LockVerseNumber = false;
                ListenLangSpinner = true;
            }
        } catch (Exception exception) {
            Toast.makeText(this, getString(R.string.Error) + ": " + exception.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Book ID 19 gets the psl or psalm strings and every other book the chapter strings;
     * short_type picks the short form used in addresses.
     */
    private String getChapterType (int bookID, boolean short_type){
        if(short_type){
            if (bookID == 19){
                return getString(R.string.psl);
            } else {
                return getString(R.string.chap);
            }
        } else {
            if(bookID == 19){
                return getString(R.string.psalm);
            } else {
                return getString(R.string.chapter);
            }
        }
    }

    private String getChapterNumberTitle(int bookID, int chapterID){
        return getChapterType(bookID, false) + " " + chapterID;
    }

    /**
     * Labels the chapters "1" to ChaptersCount and selects ChapterID, whose selection listener
     * then reloads.
     */
    protected void PrepareChapterList(){
        String chapterlist[] = new String[ChaptersCount];
        for (int i = 1; i <= ChaptersCount; i++) {
            chapterlist[i - 1] = String.valueOf(i);
        }
        ChapterListAdapter myAdapter = new ChapterListAdapter(this, chapterlist, ChaptersCount, -1);
        ChapterSpinner.setAdapter(myAdapter);
        ChapterSpinner.setSelection(ChapterID - 1);
    }
    /**
     * Takes a 0-based position. A new Verse with the changed flag replaces the old one, so lists
     * returned earlier by getCheckedVerses are not affected.
     */
    public void setCheckedVerse(int verse_number, boolean checked) {
        VerseList.set(verse_number, new Verse(VerseList.get(verse_number).Number,
                VerseList.get(verse_number).TextOne,
                VerseList.get(verse_number).TextTwo,
                VerseList.get(verse_number).Chapter,
                VerseList.get(verse_number).Book, checked, VerseList.get(verse_number).Color
        ));
        VerseListAdapter.notifyDataSetChanged();
    }
    /**
     * Replaces only the verses whose flag differs, then redraws the list once.
     */
    public void setCheckedVerses(boolean checked) {
        int verse_number = 0;
        for (Verse VerseItem : VerseList) {
            if(VerseItem.isChecked != checked){
                VerseList.set(verse_number, new Verse(
                        VerseItem.Number,
                        VerseItem.TextOne,
                        VerseItem.TextTwo,
                        VerseItem.Chapter,
                        VerseItem.Book,
                        checked,
                        VerseItem.Color)
                );
            }
            verse_number ++;
        }
        VerseListAdapter.notifyDataSetChanged();
    }

    public boolean getCheckedVerse(int verse_number) {
        return VerseList.get(verse_number).isChecked;
    }
    /**
     * Returns copies of the checked verses in list order, so they come out in ascending verse
     * order. The list is empty when nothing is checked or no chapter is loaded, and callers read
     * empty as "no selection".
     */
    public List<Verse> getCheckedVerses() {
        List<Verse> CheckedVerses = new ArrayList<>();
        if (VerseList != null) {
            if (VerseList.size() > 0) {
                for (Verse VerseItem : VerseList) {
                    if (VerseItem.isChecked) {
                        CheckedVerses.add(new Verse(
                                VerseItem.Number,
                                VerseItem.TextOne,
                                VerseItem.TextTwo,
                                VerseItem.Chapter,
                                VerseItem.Book,
                                VerseItem.isChecked,
                                VerseItem.Color
                        ));
                    }
                }
            }
        }
        return CheckedVerses;
    }
    /**
     * TwiceMode is fixed for each adapter; Reload builds a new adapter when the language mode
     * changes.
     */
    public class VerseListAdapter extends ArrayAdapter<Verse>{
        boolean TwiceMode;
        public VerseListAdapter(Context context, List<Verse> page_list, boolean twice_mode) {
            super(context, R.layout.chapters_screen_verse_item, page_list);
            TwiceMode = twice_mode;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Verse VerseItem = getItem(position);
            // Rows are reused, so every field that can vary is set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.chapters_screen_verse_item, null);
            }
            TextView VerseTextOne = convertView.findViewById(R.id.VerseListItemTextOne);
            TextView VerseTextTwo = convertView.findViewById(R.id.VerseListItemTextTwo);
            CheckedTextView VerseNumber = convertView.findViewById(R.id.VerseListItemNumber);
            VerseTextOne.setText(Html.fromHtml(VerseItem.TextOne), TextView.BufferType.SPANNABLE);
            VerseTextOne.setTextColor(AppPreferences.getMainTextColor());
            VerseTextOne.setTextSize(AppPreferences.getFontSize());
            RelativeLayout VerseListItemWrapper = convertView.findViewById(R.id.VerseListItemText);
            if (TwiceMode) {
                VerseTextTwo.setText(Html.fromHtml(VerseItem.TextTwo), TextView.BufferType.SPANNABLE);
                VerseTextTwo.setTextSize(AppPreferences.getFontSize());
                VerseTextTwo.setTextColor(AppPreferences.getSecondaryTextColor());
            } else {
                // The second text is hidden without being cleared. A reused row stays hidden only
                // within a single-language adapter.
                VerseTextTwo.setVisibility(View.GONE);
            }
            VerseNumber.setText(String.valueOf(VerseItem.Number));
            VerseNumber.setTextColor(Color.GRAY);
            if (VerseItem.isChecked) {
                VerseNumber.setChecked(true);
                VerseListItemWrapper.setBackgroundColor(AppPreferences.getSelectedBackgroundColor());
            } else {
                VerseNumber.setChecked(false);
                VerseListItemWrapper.setBackgroundColor(AppPreferences.getBackgroundColor());
            }
            TextView VerseNoteText = convertView.findViewById(R.id.VerseListItemNote);
            // A slot with a note shows the note in italics. The verse number takes the bookmark
            // color, or the plain background when the color is 0.
            if (BookMarksArray[position] != null) {
                SpannableString italicNoteText = new SpannableString(BookMarksArray[position].Text);
                italicNoteText.setSpan(new StyleSpan(Typeface.ITALIC), 0, italicNoteText.length(), 0);
                VerseNoteText.setText(italicNoteText, TextView.BufferType.SPANNABLE);
                VerseNoteText.setTextColor(AppPreferences.getNotesTextColor());
                if (BookMarksArray[position].Color != 0) {
                    VerseNumber.setBackgroundColor(BookMarksArray[position].Color);
                } else {
                    VerseNumber.setBackgroundColor(AppPreferences.getBackgroundColor());
                }
            } else {
                VerseNumber.setBackgroundColor(AppPreferences.getBackgroundColor());
                VerseNoteText.setText("", TextView.BufferType.SPANNABLE);
            }
            return convertView;
        }
    }
    public class LanguageListAdapter extends ArrayAdapter<Language>{
        int ControlNum;
        public LanguageListAdapter(Context context, List<Language> page_list, int control_num) {
            super(context, R.layout.chapters_screen_language_list_item, page_list);
            ControlNum = control_num;
        }
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
        /**
         * Inflates a fresh row on each call. Only the text color differs between the two spinners.
         */
        public View getCustomView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Language LanguageItem = getItem(position);
            LayoutInflater inflater= getLayoutInflater();
            View itemView = inflater.inflate(R.layout.chapters_screen_language_list_item, parent, false);
            TextView main_text = itemView.findViewById(R.id.LanguageListItemName);
            main_text.setText(LanguageItem.Name);
            if(ControlNum == 1) {
                main_text.setTextColor(AppPreferences.getMainTextColor());
            } else {
                main_text.setTextColor(AppPreferences.getSecondaryTextColor());
            }
            return itemView;
        }
    }

    public class NotesColorAdapter extends ArrayAdapter<NotesColor>{
        public NotesColorAdapter(Context context, List<NotesColor> page_list) {
            super(context, R.layout.notes_color_spinner_item , page_list);
        }
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }
        /**
         * Each entry is a swatch whose background is the note color.
         */
        public View getCustomView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            NotesColor ColorItem = getItem(position);
            LayoutInflater inflater= getLayoutInflater();
            View itemView = inflater.inflate(R.layout.notes_color_spinner_item, parent, false);
            TextView color_view = itemView.findViewById(R.id.SpinnerItemNotesColorTitle);
            color_view.setBackgroundColor(ColorItem.Color);
            return itemView;
        }
    }

    public class ChapterListAdapter extends ArrayAdapter<String>{
        public ChapterListAdapter(Context context, String chapterlist[], int chapters_count, int checked_position) {
            super(context, R.layout.chapter_spinner_item, chapterlist);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Each row shows its chapter label.
         */
        public View getCustomView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            String ChapterItem = getItem(position);
            LayoutInflater inflater= getLayoutInflater();
            View itemView = inflater.inflate(R.layout.chapter_spinner_item, parent, false);
            TextView main_text = itemView.findViewById(R.id.SpinnerItemChapterTitle);
            main_text.setText(ChapterItem);
            return itemView;
        }
    }
    @Override
    protected void onPause() {
        // Stores the current book, chapter and verse as the last position, for openings that allow
        // it.
        if(AllowSaveLast) {
            AppPreferences.setOpenLastBookMark(BookID, ChapterID, VerseNumber);
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        if(AllowSaveLast) {
            AppPreferences.setOpenLastBookMark(BookID, ChapterID, VerseNumber);
        }
        // The last position is saved before the database is closed, and the field is set to null
        // so that no later call can use the closed database.
        AppDatabase.close();
        AppDatabase = null;
        System.gc();
        super.onDestroy();
    }
}
