/*
 * Shows a Strong's word entry: the action bar gets the fixed title "Strong" with the word name
 * from the intent as subtitle, and the content view shows HTML text in the saved font size. A
 * pinch on either the scroll view or the text rescales that size through setContentTextSize, which
 * writes the new value back to Preferences.
 */
package com.calmevia.biblesources;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

@SuppressWarnings("ConstantConditions")
public class StrongWordScreen extends AppCompatActivity
{
    Preferences AppPreferences;
    String []  Scriptures;
    LinearLayout StrongWordScreenContentLayout;
    TextView StrongWordContent;
    ScrollView StrongWordScrollView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences = new Preferences(this);
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strong_word_screen_activity);
        Intent intent = getIntent();
        int StrongWordID = intent.getIntExtra("StrongWordID", 1);
        String StrongWordName = intent.getStringExtra("StrongWordName");
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setTitle("Strong");
        actionbar.setSubtitle(StrongWordName);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        StrongWordScreenContentLayout = findViewById(R.id.StrongWordScreenMainLayout);
        StrongWordContent = findViewById(R.id.StrongWordContent);
        StrongWordScrollView = findViewById(R.id.StrongWordScrollView);
        StrongWordContent.setText(Html.fromHtml("<strong>Hi!</string>"), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes links inside the HTML text respond to taps.
        StrongWordContent.setMovementMethod(LinkMovementMethod.getInstance());
        StrongWordContent.setTextSize(AppPreferences.getFontSize());
        StrongWordScrollView.setOnTouchListener(new OnSwipeTouchListener(this)
        {
            @Override
            public void onZoom(float scaleFactor) {
                setContentTextSize(scaleFactor);
            }
        });
        // The text view gets the same zoom handling as the scroll view, so a pinch that starts on
        // the text also changes the size.
        StrongWordContent.setOnTouchListener(new OnSwipeTouchListener(this)
        {
            @Override
            public void onZoom(float scaleFactor) {
                setContentTextSize(scaleFactor);
            }
        });
    }
    private void setContentTextSize(float scale)
    {
        // The scale multiplies the currently saved size, so successive zoom events compound: 20 at
        // scale 1.1 rounds to 22, which becomes the base for the next event.
        int newFontSize = Math.round(AppPreferences.getFontSize()*scale);
        // Sizes outside 10 to 50 are dropped with no change; for example, 48 at scale 1.1 gives
        // 53, so the size stays 48.
        if ( (newFontSize>=10) & (newFontSize<=50) )
        {
            AppPreferences.setFontSize(newFontSize);
            StrongWordContent.setTextSize(newFontSize);
        }
    }
}
