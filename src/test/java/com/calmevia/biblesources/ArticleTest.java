package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /** A two-finger pinch: the fingers start 280 px apart and spread to 520 px. */
    static void pinch(View view) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].y = 300;
        }
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second,
                MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step < actions.length; step++) {
            float half = 100 + 40 * Math.min(step, 4);
            coords[0].x = 300 - half;
            coords[1].x = 300 + half;
            int pointers = step == 0 || step == actions.length - 1 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, actions[step], pointers, props, coords,
                    0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        TestUtil.idle();
    }

    private static ArticleScreen open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleScreen.class).putExtra("ArticleSlug", slug);
        return Robolectric.buildActivity(ArticleScreen.class, intent).setup().get();
    }

    /** Job 6: the Bible companion shows its title and text; Copy and Share hand the text on. */
    @Test
    public void bibleCompanionShowsAndCopiesItsText() throws Exception {
        ArticleScreen article = open("biblecompanion");
        assertEquals("Bible companion", article.getSupportActionBar().getTitle());
        String text = ((TextView) article.findViewById(R.id.ArticleContent)).getText().toString();
        assertFalse(text.isEmpty());
        article.onOptionsItemSelected(HomeTest.optionsMenu(article).findItem(R.id.Copy));
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        article.onOptionsItemSelected(HomeTest.optionsMenu(article).findItem(R.id.Share));
        assertEquals(text, ChaptersScreenTest.shared(article));
    }

    /** Job 6: under "ru" the prayer book and "blessing or curse" open with their titles. */
    @Test
    @Config(qualifiers = "ru")
    public void russianArticlesOpen() {
        assertEquals("Молитвослов", open("prayerbook").getSupportActionBar().getTitle());
        assertEquals("Благословение или проклятие", open("blessing_or_curse").getSupportActionBar().getTitle());
    }

    /** Job 6: an article missing in this locale, or an unknown slug, shows "not found" and closes. */
    @Test
    public void missingArticleShowsNotFoundAndCloses() {
        for (String slug : new String[]{"prayerbook", "no_such_article"}) {
            ShadowToast.reset();
            assertTrue(slug, open(slug).isFinishing());
            assertEquals("Article not found", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Job 10: a link to the site's article page opens the article. */
    @Test
    public void linkOpensArticle() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app-site.example/android/apps/articles/biblecompanion"));
        ArticleScreen article = Robolectric.buildActivity(ArticleScreen.class, link).setup().get();
        assertFalse(article.isFinishing());
        assertEquals("Bible companion", article.getSupportActionBar().getTitle());
    }

    /** Job 6: a pinch on the text scales the stored text size, never beyond 50. */
    @Test
    public void pinchResizesTextWithinLimits() {
        ArticleScreen article = open("biblecompanion");
        TextView content = article.findViewById(R.id.ArticleContent);
        pinch(content);
        int size = new Preferences(article).getFontSize();
        assertEquals(26, size);
        assertEquals(size * article.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
        new Preferences(article).setFontSize(45);
        pinch(content);
        assertEquals(45, new Preferences(article).getFontSize());
    }
}
