/*
 * Shows the preference screen from the settings resource, with a toolbar added above it whose
 * navigation button closes the screen. The MatchArea list is filled at run time from the languages
 * in the database. The background_color entry's summary follows its value both when the screen
 * resumes and whenever the user changes it.
 */
package com.calmevia.biblesources;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

@SuppressWarnings({"deprecation", "ConstantConditions", "SameParameterValue"})
public class SettingsScreen extends PreferenceActivity {

        Database AppDatabase;
        ListPreference BackgroundColor;
        SharedPreferences sp;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
            sp = PreferenceManager.getDefaultSharedPreferences(this);
            // Walks three parents up from the preference list to reach the LinearLayout that holds
            // it; the cast and the toolbar placement depend on that view hierarchy.
            LinearLayout root = (LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
            Toolbar bar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar, root, false);
            bar.setTitle(R.string.Settings);
            root.addView(bar, 0); // insert at top
            bar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { finish(); }
            });

            AppDatabase = new Database(this);
            List<Language> Languages = AppDatabase.getLanguages();
            ListPreference MatchArea = (ListPreference) findPreference("MatchArea");
            BackgroundColor = (ListPreference) findPreference("background_color");
            BackgroundColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The new value is not yet saved when this runs, so the summary is built from
                    // newValue rather than from sp. Returning true lets the change be stored.
                    getBackgroundColorSummary(newValue.toString());
                    return true;
                }

                public boolean onPreferenceClick(Preference preference) {
                    return false;
                }
            });

            CharSequence[] entries;
            // The arrays have one slot more than there are languages. Slot 0 holds the
            // R.string.Allways choice with value "0", and each language goes into the slot given
            // by its Sort, so Sort values are expected to run from 1 to the number of languages.
            entries = new CharSequence[Languages.size()+1];
            CharSequence[] entryValues;
            entryValues = new CharSequence[Languages.size()+1];
            entries[0]=getString(R.string.Allways);
            entryValues[0]="0";
            for (Language LanguageItem : Languages)
            {
                entries[LanguageItem.Sort]= LanguageItem.Name;
                entryValues[LanguageItem.Sort]= String.valueOf(LanguageItem.ID);
            }
            MatchArea.setEntries(entries);
            MatchArea.setEntryValues(entryValues);

        }
        protected void getBackgroundColorSummary(String value)
        {
            // Value 1 gives the white summary, 2 the black one, and any other number, including
            // the default 0, the beige one. A non-numeric value makes parseInt throw.
            int background = Integer.parseInt(value);
            if (background==1) BackgroundColor.setSummary(getString(R.string.white_background));
            else if (background==2) BackgroundColor.setSummary(getString(R.string.black_background));
            else BackgroundColor.setSummary(getString(R.string.beige_background));
        }
        @Override
        protected void onResume() {
            // Reads the saved value so the summary is correct on first display and after
            // returning; when nothing is saved, "0" gives the beige text.
            String value = sp.getString("background_color", "0");
            getBackgroundColorSummary(value);
            super.onResume();
        }
    }
