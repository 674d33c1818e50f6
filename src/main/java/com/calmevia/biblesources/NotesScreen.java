/*
 * Lists saved notes from Database, each row showing the book name with chapter and verse, the note
 * text in italics, and a row number tinted with the note's colour. Tapping a row opens
 * ChaptersScreen at that verse. onResume builds a new adapter from a fresh query each time, so
 * notes changed on other screens appear on return, and a placeholder shows when the list is empty.
 */
package com.calmevia.biblesources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Objects;

public class NotesScreen extends AppCompatActivity {
    Database AppDatabase;
    Preferences AppPreferences;
    ListView NotesListView;
    TextView NotesNotRecordedYet;

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar home arrow just closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items shows an empty options menu.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences = new Preferences(this);
        // The theme is set before super.onCreate and before the layout inflates, so both use it.
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_screen_activity);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        NotesListView = findViewById(R.id.NotesList);
        NotesNotRecordedYet = findViewById(R.id.NotesNotRecordedYet);
        NotesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                StartChaptersScreen(parent, view, position, id);
            }
        });
        AppDatabase = new Database(this);
    }
    @Override
    protected void onResume() {
        // Queried again on each resume; MainActivity calls the same method with false.
        List<BookMark> bookMarks = AppDatabase.getBookMarks(true);
        NotesListAdapter BookMarksListAdapter = new NotesListAdapter(this, bookMarks);
        NotesListView.setAdapter(BookMarksListAdapter);
        // The placeholder shows only when there are no notes.
        if (bookMarks.size()>0) NotesNotRecordedYet.setVisibility(View.GONE);
        else NotesNotRecordedYet.setVisibility(View.VISIBLE);
        super.onResume();
    }
    private void StartChaptersScreen(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's BookMark comes from the adapter set in onResume.
        BookMark bookMark = (BookMark)parent.getItemAtPosition(position);
        Intent intent = new Intent(this , ChaptersScreen.class);
        intent.putExtra("BookID",bookMark.Book);
        // Book numbers start at 1, so book 1 reads list entry 0.
        intent.putExtra("BookName",Books.getBooks(NotesScreen.this).get(bookMark.Book-1).Name);
        intent.putExtra("ChaptersCount",Books.getBooks(NotesScreen.this).get(bookMark.Book-1).ChaptersCount);
        intent.putExtra("ChapterID",bookMark.Chapter);
        intent.putExtra("VerseNumber",bookMark.Verse);
        // Start type 1, the same value MainActivity uses when opening from a bookmark.
        intent.putExtra("ScreenStartType",1);
        startActivity(intent);
    }
    public class NotesListAdapter extends ArrayAdapter<BookMark> {
        public NotesListAdapter(Context context, List<BookMark> bookMarks) {
            super(context, R.layout.notes_item, bookMarks);
        }

        @Override
        public View getDropDownView (int position, View convertView, ViewGroup parent){
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Serves both the list and drop-down views. A new row is inflated on every call and
         * convertView is not reused.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            BookMark currentBookMark = getItem(position);
            LayoutInflater inflater = getLayoutInflater();
            View RowView = inflater.inflate(R.layout.notes_item, parent, false);
            TextView BookMarksTitleText=RowView.findViewById(R.id.NotesTitle);
            TextView BookMarksItemText=RowView.findViewById(R.id.NotesText);
            CheckedTextView BookMarksItemNumberText=RowView.findViewById(R.id.NotesItemNumber);
            // The title reads "<book name> <chapter>:<verse>", so chapter 3, verse 16 shows as
            // "3:16" after the name.
            BookMarksTitleText.setText(Books.getBooks(NotesScreen.this).get(currentBookMark.Book-1).Name+" "
                    +currentBookMark.Chapter+":"+currentBookMark.Verse, TextView.BufferType.SPANNABLE);
            SpannableString content = new SpannableString(currentBookMark.Text);
            // Italic style covers the whole note text.
            content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
            BookMarksItemText.setText(content, TextView.BufferType.SPANNABLE);
            // Row numbers start at 1 on screen, while positions start at 0.
            BookMarksItemNumberText.setText(String.valueOf(position+1), TextView.BufferType.SPANNABLE);
            BookMarksItemNumberText.setBackgroundColor(currentBookMark.Color);
            return RowView;
        }
    }
}
