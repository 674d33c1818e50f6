package com.calmevia.biblesources;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Reads the whole Bible in a year, in the order of Books.getBooks: day d of the year (1..365, day
 * 366 reads as 365) gets the chapters from index (d-1)*N/365 up to d*N/365 - 1 of the N chapters.
 * A tap on a chapter opens it.
 */
public class ReadingPlanScreen extends AppCompatActivity implements CalendarView.OnDateChangeListener {
    Preferences AppPreferences;
    CalendarView ReadingPlanCalendar;
    ListView ReadingPlanList;
    List<Book> BookList;
    /**
     * {book, chapter} of every chapter of the Bible, and those of the chosen day.
     */
    List<int[]> AllChapters = new ArrayList<>();
    List<int[]> DayChapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for it to apply.
        AppPreferences = new Preferences(this);
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readingplan_screen_activity);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.reading_plan);

        BookList = Books.getBooks(this);
        // The chapters are ordered by book, then chapter. Later lookups use BookList.get(ID - 1),
        // so each book's ID must be its 1-based position.
        for (Book book : BookList) {
            for (int chapter = 1; chapter <= book.ChaptersCount; chapter++) {
                AllChapters.add(new int[]{book.ID, chapter});
            }
        }
        ReadingPlanCalendar = findViewById(R.id.calendar);
        ReadingPlanList = findViewById(R.id.ReadingPlanList);
        ReadingPlanCalendar.setOnDateChangeListener(this);
        ReadingPlanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StartChaptersScreen(DayChapters.get(position));
            }
        });
        ShowDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView gives a 0-based month, which GregorianCalendar also expects, so it passes
        // through unchanged.
        ShowDay(new GregorianCalendar(year, month, dayOfMonth).get(Calendar.DAY_OF_YEAR));
    }

    protected void ShowDay(int day) {
        // In a leap year, day 366 shows the same chapters as day 365.
        if (day > 365) day = 365;
        // With N = 1189, day 1 gets indexes 0..2 (1189/365 = 3) and day 2 gets 3..5 (2378/365 =
        // 6). Day 365 ends exactly at N. DayChapters is a view of AllChapters and lines up with
        // the titles the click handler indexes.
        DayChapters = AllChapters.subList((day - 1) * AllChapters.size() / 365, day * AllChapters.size() / 365);
        List<String> titles = new ArrayList<>();
        for (int[] chapter : DayChapters) {
            titles.add(BookList.get(chapter[0] - 1).Name + " " + chapter[1]);
        }
        ReadingPlanList.setAdapter(new ArrayAdapter<>(this, R.layout.readingplan_item, R.id.ReadingPlanTitle, titles));
    }

    /**
     * Opens the chapter at verse 1, with the extras MainActivity.StartChaptersScreen passes.
     */
    private void StartChaptersScreen(int[] chapter) {
        Book book = BookList.get(chapter[0] - 1);
        Intent intent = new Intent(this, ChaptersScreen.class);
        intent.putExtra("BookID", book.ID);
        intent.putExtra("ChaptersCount", book.ChaptersCount);
        intent.putExtra("ChapterID", chapter[1]);
        intent.putExtra("VerseNumber", 1);
        intent.putExtra("BookName", book.Name);
        intent.putExtra("ScreenStartType", 0);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
