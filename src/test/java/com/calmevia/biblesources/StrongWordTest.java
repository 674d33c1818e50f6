/*
 * Robolectric tests of StrongWordScreen. Each test builds a fresh screen through open(), which
 * passes the word's id and name as intent extras. One test checks the action bar and the content
 * text; the other pinches the text and compares the saved font size with the shown size.
 */
package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StrongWordTest {
    private static StrongWordScreen open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrongWordScreen.class)
                .putExtra("StrongWordID", 25).putExtra("StrongWordName", "agapao");
        // setup() takes the activity through create, start and resume, so the action bar and views
        // exist when the tests read them.
        return Robolectric.buildActivity(StrongWordScreen.class, intent).setup().get();
    }

    /** the word's name is the subtitle under "Strong", with its content below. */
    @Test
    public void showsTheWordAndItsContent() {
        StrongWordScreen word = open();
        assertEquals("Strong", word.getSupportActionBar().getTitle());
        assertEquals("agapao", word.getSupportActionBar().getSubtitle());
        assertFalse(((TextView) word.findViewById(R.id.StrongWordContent)).getText().toString().isEmpty());
    }

    /** a pinch on the text scales the stored and shown text size. */
    @Test
    public void pinchResizesText() {
        StrongWordScreen word = open();
        TextView content = word.findViewById(R.id.StrongWordContent);
        ChaptersScreenTest.pinch(content, 280, 360, 440, 520);
        assertEquals(26, new Preferences(word).getFontSize());
        // getTextSize() returns pixels, so the expected 26 is converted with scaledDensity, as for
        // an sp size; the 0.01 delta absorbs float rounding.
        assertEquals(26 * word.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
    }
}
