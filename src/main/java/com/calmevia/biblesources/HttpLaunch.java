package com.calmevia.biblesources;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the chapter screen from a link that points into the app's site, then closes itself.
 */
public class HttpLaunch extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it =  getIntent();
        Uri uData = it.getData();
        if (uData != null) {

            String sData = String.valueOf(uData);
            // Keeps the part after the first colon, and drops any fragment after "#".
            sData = sData.split(":")[1];
            String[] bcv = sData.split("#");
            int hostLen = getString(R.string.app_site_host).length();
            // Skips a fixed prefix plus the host length. The "/" segments that follow are read as
            // book, chapter and verse.
            String[] linkParts = bcv[0].substring(hostLen + 9).split("/");

            int[] bookChapterVerse = {43,3,16};

            // Each value that is missing, not a number, or below 1, becomes 1. Only the first three
            // segments are read.
            for (int x = 0; x < bookChapterVerse.length; x++) {
                if (linkParts.length > x && linkParts[x].matches("\\d{1,9}")) {
                    bookChapterVerse[x] = Integer.parseInt(linkParts[x]);
                    if (bookChapterVerse[x] < 1)
                        bookChapterVerse[x] = 1;
                } else {
                    bookChapterVerse[x] = 1;
                }
            }

            Intent i = new Intent(HttpLaunch.this, ChaptersScreen.class)
                    .putExtra("BookID", bookChapterVerse[0])
                    .putExtra("ChapterID", bookChapterVerse[1])
                    .putExtra("VerseNumber", bookChapterVerse[2])
                    .putExtra("ScreenStartType", 1);
            startActivity(i);
            finish();
        }
        // With no URI data, the activity just stays open empty.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
