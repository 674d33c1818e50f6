/*
 * Searches the Bible text for a phrase passed in the starting intent and shows the results in two
 * steps. PrepareFoundBooks runs first in the background, asks the database which books contain
 * matches and fills a spinner with them. Choosing a book stores its ID in BookID and starts
 * PrepareFoundVerses, which loads that book's matching verses into a list. Both tasks read the
 * activity's SearchedText, MatchType, MatchArea, BookID and AppDatabase fields. Tapping a found
 * verse opens ChaptersScreen at that verse.
 */
package com.calmevia.biblesources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"ConstantConditions", "NullableProblems"})
public class SearchScreen extends AppCompatActivity
{
    PrepareFoundBooks preparefoundbooks;
    PrepareFoundVerses preparefoundverses;
    String SearchedText;
    boolean MatchType = false;
    Database AppDatabase;
    Spinner FoundBookSpinner;
    // Zero until the spinner reports a selection; while it stays zero, PrepareFoundVerses skips
    // both the query and the list update.
    int BookID = 0;
    ProgressBar SearchProgress;
    ListView FoundVerseListView;
    int MatchArea=0;
    Preferences AppPreferences;
    TextView SearchMessage;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences = new Preferences(this);
        // The theme is set before super.onCreate so that the views inflated by setContentView use
        // it.
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_screen_activity);
        Intent intent = getIntent();
        // Locks the screen to its current orientation, so turning the device does not recreate the
        // activity while a search task runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        SearchedText = intent.getStringExtra("SearchedText");

        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setTitle(getString(R.string.Search));
        actionbar.setSubtitle("«"+SearchedText+"»");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Both match settings are read once here and passed unchanged to the book query and to
        // every verse query.
        MatchType = AppPreferences.getMatchType();
        MatchArea = AppPreferences.getMatchArea();
        AppDatabase = new Database(this);

        FoundBookSpinner = findViewById(R.id.FoundBookSpinner);
        FoundBookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Setting the spinner's adapter makes it report its first item as selected, so the
                // first found book's verses load without a tap. Each later selection starts a new
                // PrepareFoundVerses task for the chosen book.
                Book book = (Book) parent.getItemAtPosition(position);
                BookID = book.ID;
                preparefoundverses = new PrepareFoundVerses();
                preparefoundverses.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        SearchProgress = findViewById(R.id.SearchProgress);
        SearchMessage = findViewById(R.id.SearchMessage);
        FoundVerseListView = findViewById(R.id.FoundVerseList);
        FoundVerseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Verse verse = (Verse) parent.getItemAtPosition(position);

                Intent intent = new Intent(SearchScreen.this, ChaptersScreen.class);
                intent.putExtra("BookID", verse.Book);
                // Book IDs start at 1 while the list from Books.getBooks starts at 0, so book 1 is
                // read at index 0. The name and chapter count are sent along with the chapter and
                // verse numbers.
                intent.putExtra("BookName", Books.getBooks(SearchScreen.this).get(verse.Book-1).Name);
                intent.putExtra("ChaptersCount", Books.getBooks(SearchScreen.this).get(verse.Book-1).ChaptersCount);
                intent.putExtra("ChapterID", verse.Chapter);
                intent.putExtra("VerseNumber", verse.Number);
                intent.putExtra("ScreenStartType", 1);
                startActivity(intent);

            }

        });
        // The book search starts last, after every view and listener that its onPostExecute
        // touches has been set up.
        preparefoundbooks = new PrepareFoundBooks();
        preparefoundbooks.execute();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // preparefoundbooks is always created in onCreate, but preparefoundverses stays
                // null until a book is selected, so only the second needs a null check.
                // cancel(true) also interrupts a running query before the activity closes.
                if (preparefoundbooks.getStatus()== AsyncTask.Status.RUNNING)  preparefoundbooks.cancel(true);
                if (preparefoundverses != null && preparefoundverses.getStatus()== AsyncTask.Status.RUNNING)  preparefoundverses.cancel(true);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onDestroy() {
        // Closes the database this activity opened; a task still running afterwards finds
        // AppDatabase null and gives no result.
        AppDatabase.close();
        AppDatabase=null;
        System.gc();
        super.onDestroy();
    }


    public class PrepareFoundBooks extends AsyncTask<Void, Void, Void>
    {
        List<Book> FoundBooks;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            // FoundBooks stays null both when no book matches and when the query throws, and both
            // cases show the search message instead of the spinner. In the found case the progress
            // bar is left to PrepareFoundVerses, which hides it when its list is ready.
            if (FoundBooks!=null)
            {
                FoundBookListAdapter adapter = new FoundBookListAdapter(SearchScreen.this, FoundBooks);
                FoundBookSpinner.setAdapter(adapter);
                FoundBookSpinner.setVisibility(View.VISIBLE);
            }
            else
            {   SearchMessage.setVisibility(View.VISIBLE);
                FoundBookSpinner.setVisibility(View.GONE);
                SearchProgress.setVisibility(View.GONE);
            }

        }

        @Override
        public Void doInBackground(Void... voids)
        {
            try
            {
                List<Integer> FoundBooksIDs = AppDatabase.getFoundBookIDs(SearchedText,MatchType,MatchArea);
                // An empty ID list leaves FoundBooks null rather than empty, which is the case
                // onPostExecute tests for.
                if (FoundBooksIDs.size()>0)
                {
                    FoundBooks = new ArrayList<>();
                    for(int BookID : FoundBooksIDs)
                    {
                        // This uses the same ID-to-index shift as the verse click: ID 3 maps to
                        // the book at index 2.
                        FoundBooks.add(Books.getBooks(SearchScreen.this).get(BookID-1));
                    }
                }
            }
            catch (Exception ignored)
            {
            }
            return null;
        }
    }

    public class PrepareFoundVerses extends AsyncTask<Void, Void, Void>
    {
        List<Verse> FoundVerses;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shown for every verse search, including one that finds nothing, and hidden again in
            // onPostExecute.
            SearchProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void unused)
        {
            super.onPostExecute(unused);
            // When no verses come back, the current adapter stays in place, so the list keeps
            // whatever it showed before.
            if (BookID>0  && FoundVerses!=null)
            {
                FoundVerseListAdapter adapter = new FoundVerseListAdapter(SearchScreen.this, FoundVerses);
                FoundVerseListView.setAdapter(adapter);
            }
            SearchProgress.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids)
        {
            // Once onDestroy has closed the database, the query throws and FoundVerses stays null.
            try
            {
                if (BookID>0) FoundVerses = AppDatabase.getFoundVerses(BookID,SearchedText, MatchType, MatchArea);
            }
            catch (Exception ignored)
            {
            }
            return null;
        }

    }

    public class FoundBookListAdapter extends ArrayAdapter<Book>
    {
        public FoundBookListAdapter(Context context, List<Book> books) {
            super(context, R.layout.search_screen_book_spinner_item, books);
        }

        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Used for both the closed spinner and its dropdown rows. Each call inflates a fresh row
         * from the layout and fills in only the book name.
         */
        public View getCustomView(int position, View convertView, @NonNull ViewGroup parent) {
            Book rowItem = getItem(position);
            LayoutInflater mInflater = getLayoutInflater();
            View customView = mInflater.inflate(R.layout.search_screen_book_spinner_item, parent, false);
            TextView BookTitle = customView.findViewById(R.id.SpinnerItemBookTitle);
            BookTitle.setText(rowItem.Name);
            return customView;
        }
    }
    public class FoundVerseListAdapter extends ArrayAdapter<Verse>
    {

        public FoundVerseListAdapter(Context context, List<Verse> verses) {
            super(context, R.layout.chapters_screen_verse_item, verses);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Verse verse = getItem(position);
            // Recycled rows are reused, so the found-verse layout is inflated only when
            // convertView is null.
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_screen_found_verse_item, null);
            TextView FoundVerseListItemNumber = convertView.findViewById(R.id.FoundVerseListItemNumber);
            TextView FoundVerseListItemText = convertView.findViewById(R.id.FoundVerseListItemText);
            // The first view joins chapter, verse number and TextTwo: chapter 3, verse 16 and
            // TextTwo "x" give "3:16 x". TextOne goes in the second view, in the user's main text
            // colour.
            FoundVerseListItemNumber.setText(verse.Chapter+":"+verse.Number+" "+verse.TextTwo);
            FoundVerseListItemText.setText(verse.TextOne);
            FoundVerseListItemText.setTextColor(AppPreferences.getMainTextColor());
            return convertView;
        }
    }

}
