package com.calmevia.biblesources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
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
    /**
     * setup() runs the activity through create, start and resume, so a missing article has already
     * finished when this returns.
     */
    private static ArticleScreen open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleScreen.class).putExtra("ArticleSlug", slug);
        return Robolectric.buildActivity(ArticleScreen.class, intent).setup().get();
    }

    /** the Bible companion shows its title and text; Copy and Share, with or without a provider, hand the text on. */
    @Test
    public void bibleCompanionShowsAndCopiesItsText() throws Exception {
        ArticleScreen article = open("biblecompanion");
        assertEquals("Bible companion", article.getSupportActionBar().getTitle());
        String text = ((TextView) article.findViewById(R.id.ArticleContent)).getText().toString();
        assertFalse(text.isEmpty());
        article.onOptionsItemSelected(HomeTest.optionsMenu(article).findItem(R.id.Copy));
        assertEquals(text, ChaptersScreenTest.clipboard(article));
        article.onOptionsItemSelected(HomeTest.optionsMenu(article).findItem(R.id.Share));
        assertEquals(text, ChaptersScreenTest.shared(article));
        // chosen() selects Share through an item without a provider, which goes to the system
        // chooser instead.
        assertEquals(text, ChaptersScreenTest.chosen(article));
    }

    /** under "ru" the prayer book and "blessing or curse" open with their titles. */
    @Test
    @Config(qualifiers = "ru")
    public void russianArticlesOpen() {
        assertEquals("Молитвослов", open("prayerbook").getSupportActionBar().getTitle());
        assertEquals("Благословение или проклятие", open("blessing_or_curse").getSupportActionBar().getTitle());
    }

    /** an article missing in this locale, or an unknown slug, shows "not found" and closes. */
    @Test
    public void missingArticleShowsNotFoundAndCloses() {
        // prayerbook opens under "ru" but has no article in the default locale; no_such_article
        // exists in none.
        for (String slug : new String[]{"prayerbook", "no_such_article"}) {
            // Reset so the toast read below belongs to this slug, not to the one before.
            ShadowToast.reset();
            assertTrue(slug, open(slug).isFinishing());
            assertEquals("Article not found", ShadowToast.getTextOfLatestToast());
        }
    }

    /** a link to the site's article page opens the article. */
    @Test
    public void linkOpensArticle() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app-site.example/android/apps/articles/biblecompanion"));
        ArticleScreen article = Robolectric.buildActivity(ArticleScreen.class, link).setup().get();
        assertFalse(article.isFinishing());
        assertEquals("Bible companion", article.getSupportActionBar().getTitle());
    }

    /** a pinch on the text scales the stored text size, never beyond 50. */
    @Test
    public void pinchResizesTextWithinLimits() {
        ArticleScreen article = open("biblecompanion");
        TextView content = article.findViewById(R.id.ArticleContent);
        ChaptersScreenTest.pinch(content, 280, 360, 440, 520);
        int size = new Preferences(article).getFontSize();
        assertEquals(26, size);
        // The view's size is in pixels: the stored size times scaledDensity.
        assertEquals(size * article.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
        // The same pinch would take 45 to 45 × 520/360 = 65, past 50, so the stored size stays 45
        // rather than being cut to 50.
        new Preferences(article).setFontSize(45);
        ChaptersScreenTest.pinch(content, 280, 360, 440, 520);
        assertEquals(45, new Preferences(article).getFontSize());
    }
}
