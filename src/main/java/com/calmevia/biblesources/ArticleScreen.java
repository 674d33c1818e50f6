/*
 * Shows one article chosen by a slug, taken from the intent extra or from a deep-link URI, by
 * looking up string resources named after the slug's segments. onCreate builds the resource prefix
 * and the breadcrumb, loads the HTML content and fills the action bar. When no content exists it
 * shows a toast and closes the screen. The parsed Spanned is kept in a field so the Share and Copy
 * menu actions can reuse its plain text. Pinch gestures on the scroll view or the text rescale the
 * font and save the new size to Preferences.
 */
package com.calmevia.biblesources;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import java.lang.reflect.Field;
import java.util.Objects;

public class ArticleScreen extends AppCompatActivity {

    String ArticleSlug;

    /**
     * Set only in onCreate's content branch; the Share and Copy handlers read it.
     */
    Spanned ArticleContentSpanned;
    TextView ArticleContent, ArticleBreadCrumbs;
    ScrollView ArticleScrollView;

    LinearLayout ArticleScreenContentLayout;
    String ArticleContentValue;

    Preferences AppPreferences;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                finish();
                return true;
            case R.id.Share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // toString drops the HTML formatting, so the shared text is plain.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ArticleContentSpanned.toString());
                sendIntent.setType("text/plain");
                // The share intent is attached to the provider when the menu item has one; without
                // it, the system's chooser is started.
                ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
                if (shareActionProvider != null) {
                    shareActionProvider.setShareIntent(sendIntent);
                } else {
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.Share)));
                }
                return true;
            case R.id.Copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "Bible" is only the clip label; the article text is the clip's data.
                ClipData clipData = ClipData.newPlainText("Bible", ArticleContentSpanned.toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, getString(R.string.TextCopied), Toast.LENGTH_SHORT).show();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_menu, menu);
        // Only the five items hidden here are removed; every other item from action_bar_menu,
        // including Share and Copy, stays visible.
        menu.findItem(R.id.Search).setVisible(false);
        menu.findItem(R.id.DeleteBookMark).setVisible(false);
        menu.findItem(R.id.SaveBookMark).setVisible(false);
        menu.findItem(R.id.Settings).setVisible(false);
        menu.findItem(R.id.LoadBookMark).setVisible(false);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppPreferences = new Preferences(this);
        // The theme must be set before super.onCreate and setContentView, otherwise the views are
        // inflated with the default theme.
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_screen_activity);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A deep link carries the slug after a fixed 47-character prefix
        if(uri == null) ArticleSlug = intent.getStringExtra("ArticleSlug");
        else ArticleSlug = String.valueOf(uri).substring(47);

        // Example: "a/b/c" splits into three segments, so Iterations is 3 and the breadcrumb row
        // is shown.
        String[] SplitSlug = ArticleSlug.split("/");
        StringBuilder BreadCrumb = new StringBuilder();
        int Iterations = SplitSlug.length;

        int i = 0; StringBuilder ResourcePrefix = new StringBuilder();
        // Each pass extends the prefix with "_" and the next segment. For "a/b/c" the title keys
        // are a_title, a_b_title and a_b_c_title, and the breadcrumb joins them with " > ". A
        // missing title adds an empty piece.
        for (String s : SplitSlug) {
            if (i > 0) {
                ResourcePrefix.append("_");
                BreadCrumb.append(" > ");

            }
            ResourcePrefix.append(s);
            BreadCrumb.append(getString(ResourcePrefix + "_title", this));
            i++;
        }

        // After the loop the prefix holds the full joined path, so the content comes from a key
        // such as a_b_c_content.
        ArticleContentValue = getString(ResourcePrefix + "_content", this);
        // An empty result means the resource is missing or empty; the else branch then shows
        // NotFound and finishes.
        if(!ArticleContentValue.isEmpty()) {
            ArticleScreenContentLayout = findViewById(R.id.ArticleScreenMainLayout);

            ArticleContent = findViewById(R.id.ArticleContent);
            ArticleBreadCrumbs = findViewById(R.id.ArticleBreadCrumbs);
            ArticleScrollView = findViewById(R.id.ArticleScrollView);

            // A single-segment slug leaves the breadcrumb view as the layout sets it, because its
            // only crumb would match the action bar title.
            if(Iterations > 1) {
                ArticleBreadCrumbs.setVisibility(View.VISIBLE);
                ArticleBreadCrumbs.setText(BreadCrumb.toString());
            }

            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Title and subtitle always come from the first segment, for example a_title and
            // a_description, however deep the slug goes.
            actionBar.setTitle(getString(SplitSlug[0] + "_title", this));
            actionBar.setSubtitle(getString(SplitSlug[0] + "_description", this));

            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

            // The two-argument form exists from API 24; older versions use the single-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ArticleContentSpanned = Html.fromHtml(ArticleContentValue, Html.FROM_HTML_MODE_LEGACY);
            else ArticleContentSpanned = Html.fromHtml(ArticleContentValue);
            ArticleContent.setText(ArticleContentSpanned);

            // Without this, links in the HTML would show but not respond to taps.
            ArticleContent.setMovementMethod(LinkMovementMethod.getInstance());
            ArticleContent.setTextSize(AppPreferences.getFontSize());

            // Both the scroll view and the text view get a listener, so a pinch is handled
            // wherever it lands.
            ArticleScrollView.setOnTouchListener(new OnSwipeTouchListener(ArticleScreen.this) {
                public void onZoom(float SizeDelta) {
                    setContentTextSize(SizeDelta);
                }
            });

            ArticleContent.setOnTouchListener(new OnSwipeTouchListener(ArticleScreen.this) {
                public void onZoom(float SizeDelta) {
                    setContentTextSize(SizeDelta);
                }
            });

        }else{
            Toast.makeText(this, getString(R.string.NotFound), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // Looks up a string resource by its name; returns an empty string if there is none
    public static String getString(String key, Context context) {
        try {
            // getInt(null) reads the static int field, which is the resource ID for that name.
            Field stringId = R.string.class.getDeclaredField(key);
            return context.getString(stringId.getInt(null));
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * Example: a saved size of 20 and a factor of 1.1 give 22, which is stored and applied. Each
     * later pinch compounds from the newly saved value.
     */
    private void setContentTextSize(float SizeDelta) {
        int textSize = Math.round(AppPreferences.getFontSize() * SizeDelta);

        // Results outside 10 to 50 are dropped, so the preference and the view stay unchanged; for
        // example, 48 times 1.1 rounds to 53 and is ignored.
        if (textSize < 10 || textSize > 50) return;

        AppPreferences.setFontSize(textSize);
        ArticleContent.setTextSize(textSize);
    }

}
