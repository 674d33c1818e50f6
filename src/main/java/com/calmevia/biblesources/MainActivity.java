/*
 * Home screen: lists every book, opens a chapter screen for a tapped book, for the last-read place
 * or for a bookmark picked from the options menu, and sends navigation-drawer items to other
 * screens or web pages. onCreate must run first, because it builds AppPreferences, the book
 * adapter and the drawer menu that the later callbacks use. Each onResume reloads the bookmarks
 * that the options menu lists, rebuilds the activity when the stored background has changed, and
 * refreshes the last-read button. When a user is logged in, onResume also sends a Volley POST that
 * checks the stored user and switches the drawer between its login and logout items.
 */
package com.calmevia.biblesources;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Ties the drawer to the action bar home button; onOptionsItemSelected hands every item to it
     * first.
     */
    ActionBarDrawerToggle toggle;
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Source of bookmarks, read again on each resume.
     */
    Database AppDatabase;
    Preferences AppPreferences;
    ArrayAdapter<Book> BookListAdapter;
    ListView BookListView;
    Button OpenLastButton;
    /**
     * Set in onResume and read when the options menu is prepared or a bookmark item is chosen; it
     * stays null until the first resume.
     */
    List<BookMark> BookMarksList;
    /**
     * Background chosen in preferences, read by the book adapter to pick the light or dark colour
     * set; below 2 counts as light.
     */
    Integer BackgroundNumber;
    /**
     * Background the current layout was built with; onResume compares the stored value against it
     * to decide on a rebuild.
     */
    Integer OldBackgroundNumber;
    Menu nav;
    LinearLayout main_layout;
    ActionBar actionBar;
    DrawerLayout drawer;
    View headerView;
    boolean First=true;
    /**
     * Created on first use in setUserInfo and stopped in onDestroy, so resumes share it.
     */
    RequestQueue requestQueue;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar_menu,menu);
        // The shared action-bar menu also holds the reading-screen actions; only settings and
        // search are meant for the home screen.
        menu.findItem(R.id.Copy).setVisible(false);
        menu.findItem(R.id.Share).setVisible(false);
        menu.findItem(R.id.DeleteBookMark).setVisible(false);
        menu.findItem(R.id.SaveBookMark).setVisible(false);
        menu.findItem(R.id.Settings).setVisible(true);
        SearchView searchView = (SearchView) menu.findItem(R.id.Search).getActionView();
        if (searchView != null) {
            // Assumes current activity is the searchable activity
            SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
            if(searchManager != null){
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            }
            // Refills the box with the last submitted query, which onQueryTextSubmit saves after
            // cleaning it.
            searchView.setQuery(AppPreferences.getSearchedText(),false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Cleaning runs in this order: trim, cut to 30 characters, turn each run of
                    // punctuation into one space, then lowercase. For example "  Love, Joy! "
                    // becomes "Love, Joy!", then "Love  Joy " and finally "love  joy ". Because
                    // the cut comes first, the 30-character limit counts the raw text.
                    query = query.trim();
                    if(query.length()>30) query=query.substring(0,30);
                    query=query.replaceAll("[-\\[\\]^/,'*:.!><~@#$%+=?|\"\\\\()]+", " ").toLowerCase(); // Удаляем пунктуацию
                    AppPreferences.setSearchedText(query);
                    Intent intent_search = new Intent(MainActivity.this , SearchScreen.class);
                    intent_search.putExtra("SearchedText",query);
                    startActivity(intent_search);
                    // Returning false lets SearchView also run its default submit, which launches
                    // a search intent when searchable info was set above.
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String text) {return false; }
            });
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if(menu != null) {
            // Called each time the menu is about to show, so the bookmark items follow the list
            // reloaded in onResume.
            AppPreferences.setMenuBookmarks(menu,AppPreferences.getGroupedBookmarkList(BookMarksList));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Bookmark items carry a 1-based position as their item id. An id of 1 opens entry 0 of
        // the grouped list at its book, chapter and verse, with start type 1.
        if(item.getGroupId()==R.id.LoadBookMarkGroup)
        {
            if(BookMarksList!=null)
                StartChaptersScreen(new int[]{AppPreferences.getGroupedBookmarkList(BookMarksList).get(item.getItemId()-1).Book,
                        AppPreferences.getGroupedBookmarkList(BookMarksList).get(item.getItemId()-1).Chapter,
                        AppPreferences.getGroupedBookmarkList(BookMarksList).get(item.getItemId()-1).Verse},1);
            return super.onOptionsItemSelected(item);
        }
        //noinspection SimplifiableIfStatement
        int id = item.getItemId();
        // Both the settings action here and the drawer's settings case open the same screen.
        if (id == R.id.Settings) {
            Intent intent_settings = new Intent(MainActivity.this , SettingsScreen.class);
            startActivity(intent_settings);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences = new Preferences(MainActivity.this);
        // Both fields start at the stored value, so the first onResume sees no change and does not
        // rebuild.
        OldBackgroundNumber=BackgroundNumber=AppPreferences.getBackgroundNumber();
        // The theme has to be set before setContentView so the layout inflates with it.
        setTheme(AppPreferences.getTheme());
        setContentView(R.layout.main_activity);
        boolean open_last=AppPreferences.getOpenLast();
        AppDatabase = new Database(this);
        BookListAdapter = new BookListAdapter(this);
        // Находим наш элемент
        main_layout = findViewById(R.id.HomeScreenMainLayout);
        BookListView = findViewById(R.id.BookList);
        BookListView.setAdapter(BookListAdapter);
        BookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // List positions start at 0 and book IDs start at 1. Tapping the first row opens
                // book 1 at chapter 1, verse 1, with start type 0.
                StartChaptersScreen(new int[]{position+1,1,1},0);
            }
        });
        OpenLastButton = findViewById(R.id.OpenLastButton);

        OpenLastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last-read place is an array of book, chapter and verse, the same shape
                // StartChaptersScreen expects.
                StartChaptersScreen(Preferences.getOpenLastBookMark(),0);
            }
        });
        // First is true only on a fresh start, with no saved state, so the last bookmark opens
        // automatically once, when the user has turned on open-last. It is not opened again when
        // the user returns with Back, nor when the activity is rebuilt after a background change,
        // a logout or a rotation.
        First = savedInstanceState == null;
        if (First && open_last) {StartChaptersScreen(Preferences.getOpenLastBookMark(),0);}
        First = false; //Это флаг запрета повторного открытия последней закладки от бэк-кнопки
        actionBar=getSupportActionBar();
        // find the drawer view
        drawer = findViewById(R.id.drawer_layout);
        actionBar.setTitle(R.string.app_name);
        actionBar.setSubtitle(R.string.app_subname);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Setup drawer view
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.yes, R.string.no);
        drawer.addDrawerListener(toggle);
        // Makes the home icon match whether the drawer is open.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        headerView = navigationView.getHeaderView(0);
        nav = navigationView.getMenu();
        // Login and logout stay hidden until setUserInfo decides which one applies. The settings
        // item is always hidden here.
        nav.findItem(R.id.nav_login).setVisible(false);
        nav.findItem(R.id.nav_logout).setVisible(false);
        nav.findItem(R.id.nav_settings).setVisible(false);
        // The prayer book and blessing-or-curse items are shown only when the Language resource is
        // "ru".
        if(!getString(R.string.Language).equals("ru")){
            nav.findItem(R.id.nav_prayerbook).setVisible(false);
            nav.findItem(R.id.nav_blessing_or_curse).setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A background changed in settings is picked up here. recreate rebuilds the activity
        // through onCreate, which applies the new theme.
        BackgroundNumber=AppPreferences.getBackgroundNumber();

        if (OldBackgroundNumber!=BackgroundNumber){
            this.recreate();
            OldBackgroundNumber=BackgroundNumber;
            BookListAdapter.notifyDataSetChanged();}

        // Reloaded on every resume so the options menu and bookmark selection see edits made on
        // other screens.
        BookMarksList=AppDatabase.getBookMarks(false);
        int[] open_last_book_mark=Preferences.getOpenLastBookMark();
        // The BookMark carries only book, chapter and verse; the rest are zero or empty. It exists
        // only so ConstructBookMarkTitle can format the button label.
        BookMark bookMark=new BookMark(open_last_book_mark[0],open_last_book_mark[1],open_last_book_mark[2],0,"",0);
        OpenLastButton.setText(getString(R.string.OpenLast)+": "+Preferences.ConstructBookMarkTitle(0,bookMark,true));
        setUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue built in setUserInfo.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
    /**
     * When logged in, sends a POST with the stored uid and hash as form fields. A JSON reply whose
     * "error" is not empty shows that text, logs out and switches the drawer to login. An empty
     * "error" keeps the user logged in. A reply that cannot be read, or a network failure, also
     * leaves the drawer in the logged-in state, so only an explicit error from the server logs the
     * user out. When no one is logged in, the drawer simply shows the login item.
     */
    protected void setUserInfo(){
        if(AppPreferences.isLogin())
        {
            StringRequest strRequest=new StringRequest(
                    Request.Method.POST,
                    "https://app-site.example/api.php?module=userinfo",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try{
                                JSONObject jsonResponse = new JSONObject(response);
                                String error=jsonResponse.getString("error");
                                if(!error.isEmpty()){
                                    Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT).show();
                                    AppPreferences.logOut();
                                    logOutControlSet();
                                } else {
                                    nav.findItem(R.id.nav_account).setTitle(AppPreferences.getUserEmail());
                                    // Writes any pending edits held by the Preferences editor.
                                    AppPreferences.AppPrefEditor.apply();
                                    logInControlSet();
                                }
                            }catch (Exception e){
                                nav.findItem(R.id.nav_account).setTitle(AppPreferences.getUserEmail());
                                logInControlSet();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            nav.findItem(R.id.nav_account).setTitle(AppPreferences.getUserEmail());
                            logInControlSet();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    //Creating parameters
                    Map<String,String> Params = new HashMap<String,String>();
                    Params.put("uid",Preferences.getUserID());
                    Params.put("hash",Preferences.getUserHash());
                    return Params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String,String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            // Caching is turned off so every resume asks the server again rather than reusing an
            // earlier reply.
            strRequest.setShouldCache(false);
            // One request queue serves every resume until onDestroy.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(strRequest);
            requestQueue.getCache().clear();
        }else{
            logOutControlSet();
        }
    }
    protected void logInControlSet(){
        // Logged-in state: the account item shows the stored email and only logout is offered.
        nav.findItem(R.id.nav_account).setTitle(AppPreferences.getUserEmail());
        nav.findItem(R.id.nav_login).setVisible(false);
        nav.findItem(R.id.nav_logout).setVisible(true);

    }
    protected void logOutControlSet(){
        // Logged-out state: the account item shows its default label and only login is offered.
        nav.findItem(R.id.nav_account).setTitle(R.string.account);
        nav.findItem(R.id.nav_login).setVisible(true);
        nav.findItem(R.id.nav_logout).setVisible(false);

    }
    /**
     * CurrentBookMark is {book, chapter, verse}, with the book number starting at 1. It is turned
     * into an index into the Books list to get the chapter count and name, so {43, 3, 16} reads
     * list entry 42. A book number of 0 or one past the list size makes get throw. ScreenStartType
     * is passed through unchanged: 0 from the book list or last-read button, 1 from a bookmark
     * item.
     */
    public void StartChaptersScreen(int[] CurrentBookMark, int ScreenStartType)
    {
        Intent intent = new Intent(this , ChaptersScreen.class);
        intent.putExtra("BookID",CurrentBookMark[0]);
        intent.putExtra("ChaptersCount",Books.getBooks(MainActivity.this).get(CurrentBookMark[0]-1).ChaptersCount);
        intent.putExtra("ChapterID",CurrentBookMark[1]);
        intent.putExtra("VerseNumber",CurrentBookMark[2]);
        intent.putExtra("BookName",Books.getBooks(MainActivity.this).get(CurrentBookMark[0]-1).Name);
        intent.putExtra("ScreenStartType",ScreenStartType);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return true;
    }
    /**
     * Rows come from the list that Books.getBooks returns. Recycled row views are reused, so each
     * call resets every text and colour it sets.
     */
    private class BookListAdapter extends ArrayAdapter<Book> {
        public BookListAdapter(Context context){
            super(context, R.layout.main_activity_book_list_item, Books.getBooks(context));
        }
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            Book currentBook = getItem(position);
            if(convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_activity_book_list_item, null);
            CheckedTextView BookIDText=convertView.findViewById(R.id.BookListItemNumber);
            TextView BookNameText=convertView.findViewById(R.id.BookListItemNameText);
            BookIDText.setText(String.valueOf(currentBook.ID));
            BookIDText.setTextColor(Color.GRAY);
            BookNameText.setText(currentBook.Name);
            // The book ID picks a colour group: 1–5, 6–14, 15–22, 23–39, 40–43, 44–65, and 66
            // alone. Any other ID gets black on a light background or white on a dark one. For
            // example, ID 40 falls in group 5. Background numbers below 2 use the light set, all
            // others the dark set.
            if (BackgroundNumber<2)
            {
                if (currentBook.ID<6) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup01light));
                else if (currentBook.ID<15) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup02light));
                else if (currentBook.ID<23) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup03light));
                else if (currentBook.ID<40) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup04light));
                else if (currentBook.ID<44) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup05light));
                else if (currentBook.ID<66) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup06light));
                else if (currentBook.ID==66) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup07light));
                else BookNameText.setTextColor(Color.BLACK);
            }else
            {
                if (currentBook.ID<6) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup01dark));
                else if (currentBook.ID<15) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup02dark));
                else if (currentBook.ID<23) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup03dark));
                else if (currentBook.ID<40) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup04dark));
                else if (currentBook.ID<44) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup05dark));
                else if (currentBook.ID<66) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup06dark));
                else if (currentBook.ID==66) BookNameText.setTextColor(getResources().getColor(R.color.bookgroup07dark));
                else BookNameText.setTextColor(Color.WHITE);
            }
            return convertView;
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Text holds either the web address to open or the share chooser's title.
        String Text;
        // Handle navigation view item clicks here.
        switch (item.getItemId())
        {
            case R.id.nav_settings:
                Intent intent_settings = new Intent(MainActivity.this , SettingsScreen.class);
                startActivity(intent_settings);
                break;
            case R.id.nav_logout:
                // Asks for confirmation before logging out. On OK the activity is rebuilt, so
                // onCreate and onResume redraw the drawer in the logged-out state.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Add the buttons
                builder.setMessage(R.string.sure_logout).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AppPreferences.logOut();
                        Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.is_logout), Toast.LENGTH_SHORT).show();
                        MainActivity.this.recreate();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                // Create the AlertDialog
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.nav_login:
                Intent intent = new Intent(MainActivity.this , LRActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_about:
                // Web pages open through ACTION_VIEW. If starting it throws, for example when no
                // app can handle the link, the exception is swallowed and the tap does nothing.
                Text = "https://"+getResources().getString(R.string.app_site_host)+"/about?mobile=android";
                Intent NavIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Text));
                try
                {
                    startActivity(NavIntent);
                } catch (Exception e) { }
                break;
            case R.id.nav_blessing_or_curse:
                Intent intent_blessing_or_curse = new Intent(MainActivity.this , ArticleScreen.class);
                intent_blessing_or_curse.putExtra("ArticleSlug","blessing_or_curse");
                startActivity(intent_blessing_or_curse);
                break;
            case R.id.nav_how_to_use:
                Text = "https://"+getResources().getString(R.string.app_site_host)+"/howtouse?mobile=android";
                NavIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Text));
                try
                {
                    startActivity(NavIntent);
                } catch (Exception e) { }
                break;
            case R.id.nav_prayerbook:
                Intent intent_prayerbook = new Intent(MainActivity.this , ArticleScreen.class);
                intent_prayerbook.putExtra("ArticleSlug","prayerbook");
                startActivity(intent_prayerbook);
                break;
            case R.id.nav_biblecompanion:
                Intent intent_biblecompanion = new Intent(MainActivity.this , ArticleScreen.class);
                intent_biblecompanion.putExtra("ArticleSlug","biblecompanion");
                startActivity(intent_biblecompanion);
                break;
            case R.id.nav_readingplan:
                Intent intent_readingplan = new Intent(MainActivity.this , ReadingPlanScreen.class);
                startActivity(intent_readingplan);
                break;
            case R.id.nav_notes:
                Intent intent_notes = new Intent(MainActivity.this , NotesScreen.class);
                startActivity(intent_notes);
                break;
            case R.id.nav_site:
                Text = "https://"+getResources().getString(R.string.app_site_host);
                NavIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Text));
                try
                {
                    startActivity(NavIntent);
                } catch (Exception e) { }
                break;
            // Shares a plain-text message through a chooser. The subject is "app name. subname."
            // and the text is the app's store link.
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                Text = getResources().getString(R.string.ShareApp);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.app_name)+"."+" "+
                                getResources().getString(R.string.app_subname)+".");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.calmevia.biblesources");
                startActivity(Intent.createChooser(sendIntent,Text));
                break;
            case R.id.nav_feedback:
                Intent intent_feedback = new Intent(getApplicationContext() , FeedbackScreen.class);
                startActivity(intent_feedback);
                break;
            case R.id.nav_vk:
                Text = "https://vk.com/example_page";
                NavIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Text));
                try
                {
                    startActivity(NavIntent);
                } catch (Exception e) { }
                break;
        }
        // close drawer
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
