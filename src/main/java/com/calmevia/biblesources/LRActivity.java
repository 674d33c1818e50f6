/*
 * Hosts tabbed pages opened from the feedback screen's login button. SectionsPagerAdapter supplies
 * the pages to a ViewPager, and TabLayout mirrors them as tabs. The stored theme is applied before
 * super.onCreate so the layout inflates with it.
 */
package com.calmevia.biblesources;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calmevia.biblesources.ui.main.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class LRActivity extends AppCompatActivity {
    Preferences AppPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppPreferences = new Preferences(this);
        setTheme(AppPreferences.getTheme());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and keeps the selected tab and page
        // in sync.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes this activity, so the feedback screen's onResume then rechecks the login
            // state.
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
