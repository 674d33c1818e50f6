/*
 * Shows a threaded list of feedback comments fetched from a server, and lets a logged-in user add,
 * edit or delete their own comments. Every action goes through loadJSONFromURL. It posts the user
 * id, hash, a comment id and text as form fields, then rebuilds the list from the reply's
 * "comments" array; the reply's "comment_ID" picks the row to scroll to and tint. SendComment's
 * dialog and DeleteComment's confirmation only collect input and pass it on to that method.
 * onResume rechecks the login flag, reloads when it changed, and toggles the login and send
 * buttons.
 */
package com.calmevia.biblesources;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackScreen extends AppCompatActivity {
    Context mContext;
    Preferences AppPreferences;
    /**
     * state_is_login is the flag just read; old_state_is_login is the one last acted on, so
     * onResume can detect a change in either direction.
     */
    Boolean state_is_login, old_state_is_login;

    ListView listview_feedback;
    LinearLayout layout_feedback;
    Button button_feedback_repeat, button_feedback_login, button_feedback_send;
    ProgressBar progressbar_feedback;
    /**
     * Rows of the last successful reply in server order, replaced on every load; only written by
     * the response listener.
     */
    ArrayList<JSONObject> feedback_listitems;
    /**
     * Created on the first load and reused for later ones; stays null until then, which onDestroy
     * checks.
     */
    RequestQueue rQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences and the theme come before super.onCreate so the theme is in effect when the
        // layout is inflated.
        AppPreferences = new Preferences(this);
        setTheme(AppPreferences.getTheme());
        super.onCreate(savedInstanceState);
        state_is_login = AppPreferences.isLogin();
        // Both start equal, so the onResume that follows creation does not start a second load on
        // top of the one below.
        old_state_is_login = state_is_login;
        setContentView(R.layout.feedback_screen_activity);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mContext = getApplicationContext();
        layout_feedback = findViewById(R.id.layout_feedback);
        listview_feedback = findViewById(R.id.listview_feedback);
        progressbar_feedback = findViewById(R.id.progressbar_feedback);
        button_feedback_repeat = findViewById(R.id.button_feedback_repeat);
        button_feedback_repeat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Retry fetches the list again with no comment action attached.
                loadJSONFromURL(0, "");
            }
        });
        // Volley delivers results on the main thread after onCreate returns, so the send and login
        // buttons looked up below are assigned before any listener touches them.
        loadJSONFromURL(0, "");

        button_feedback_send = findViewById(R.id.button_feedback_send);
        button_feedback_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Id 0 with empty text opens the dialog in new-comment mode.
                SendComment(0, "");
            }
        });

        button_feedback_login = findViewById(R.id.button_feedback_login);
        button_feedback_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(FeedbackScreen.this, LRActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        state_is_login = AppPreferences.isLogin();
        // Reload only on a change. For example, logging in on the login screen and coming back
        // turns false into true, so the list reloads and the user's own rows can show edit
        // buttons.
        if (state_is_login != old_state_is_login) {
            old_state_is_login = state_is_login;
            loadJSONFromURL(0,"");
        }
        // While logged out the send button stays disabled and the login button is shown instead.
        if (state_is_login) {
            button_feedback_login.setVisibility(View.GONE);
            button_feedback_send.setEnabled(true);
        } else {
            button_feedback_login.setVisibility(View.VISIBLE);
            button_feedback_send.setEnabled(false);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no further queued requests are sent once
        // the screen is gone.
        if (rQueue != null) rQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so only the Up arrow appears;
        // onOptionsItemSelected handles it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Up closes this screen and returns to whatever opened it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * comment_ID 0 means a new comment and above 0 means an edit of that comment. On OK the same
     * id and the typed text go to loadJSONFromURL; Cancel only closes the dialog.
     */
    private void SendComment(final int comment_ID, final String comment_content) {
        final View dialogView = LayoutInflater.from(FeedbackScreen.this).inflate(R.layout.feedback_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackScreen.this);
        builder.setView(dialogView);
        final EditText feedback_dialog_input = dialogView.findViewById(R.id.feedback_dialog_input);
        final TextView feedback_dialog_message = dialogView.findViewById(R.id.feedback_dialog_message);
        if (comment_ID > 0) {
            feedback_dialog_message.setText(R.string.edit_comment);
        }
        // Html.fromHtml turns stored markup into plain text for editing; for a new comment the
        // content is empty, so the field starts blank.
        feedback_dialog_input.setText(Html.fromHtml(comment_content).toString());
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The text is read when OK is pressed, not when the dialog opens.
                        loadJSONFromURL(comment_ID, String.valueOf(feedback_dialog_input.getText()));
                    }
                })
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks for confirmation; on OK the id is sent with empty content.
     */
    private void DeleteComment(final int comment_ID) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackScreen.this);
        builder.setMessage(R.string.delete_comment).setCancelable(false)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    loadJSONFromURL(comment_ID, "");
                }
            })
            .setNegativeButton(getApplicationContext().getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Callers pass (0, "") to reload, (0, text) for a new comment, (id, text) for an edit and (id,
     * "") for a delete. The list is hidden and the spinner shown until the reply arrives.
     */
    public void loadJSONFromURL(final int comment_ID, final String comment_content) {
        // Removing the adapter and click listener keeps stale rows from being shown or tapped
        // during the request.
        listview_feedback.setAdapter(null);
        listview_feedback.setOnItemClickListener(null);
        listview_feedback.setVisibility(View.INVISIBLE);
        if (progressbar_feedback != null)
            progressbar_feedback.setVisibility(View.VISIBLE);
        if (button_feedback_repeat != null)
            button_feedback_repeat.setVisibility(View.INVISIBLE);

        StringRequest sRequest = new StringRequest(Request.Method.POST, "https://feedback-api.example/api.php?module=feedback",
        new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (progressbar_feedback != null)
                    progressbar_feedback.setVisibility(View.INVISIBLE);
                try {
                    // Both "comment_ID" and "comments" must be present; if either is missing, a
                    // JSONException shows the retry button and an error message.
                    JSONObject jsonResponse = new JSONObject(response);
                    int return_id = jsonResponse.getInt("comment_ID");
                    JSONArray jsonArrayFeedback = jsonResponse.getJSONArray("comments");
                    feedback_listitems = getArrayListFromJSONArray(jsonArrayFeedback);
                    // return_id goes to the adapter so the row with that id gets the secondary
                    // text color.
                    FeedbackListViewAdapter adapter = new FeedbackListViewAdapter(getApplicationContext(), return_id, feedback_listitems);
                    listview_feedback.setVisibility(View.VISIBLE);
                    listview_feedback.setAdapter(adapter);
                    int arraySize = feedback_listitems.size(); // evaluate size one time
                    // Scrolls to the row whose id equals return_id. For example, if return_id is
                    // 57 and that row is at index 3, setSelection(3) runs. With no match the list
                    // stays at the top; if several match, the last one wins.
                    if (return_id > 0) {
                        for (int x = 0; x <= arraySize - 1; x++) {
                            try {
                                if (return_id == feedback_listitems.get(x).getInt("comment_ID")) {
                                    listview_feedback.setSelection(x);
                                }
                            } catch (JSONException e) {
                                AppPreferences.alertMessage(getApplicationContext().getResources().getString(R.string.network_error));
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (button_feedback_repeat != null)
                        button_feedback_repeat.setVisibility(View.VISIBLE);
                    AppPreferences.alertMessage(getApplicationContext().getResources().getString(R.string.network_error));
                }
            }
        },
        new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressbar_feedback != null)
                    progressbar_feedback.setVisibility(View.INVISIBLE);
                if (button_feedback_repeat != null)
                button_feedback_repeat.setVisibility(View.VISIBLE);
                String message = error.getMessage();
                // A failure whose message mentions "SSL" hides the login and send buttons and
                // relabels retry; any other failure, including one with a null message, shows the
                // generic network error.
                if (message != null && message.contains("SSL")) {
                    button_feedback_login.setVisibility(View.GONE);
                    button_feedback_send.setVisibility(View.GONE);
                    button_feedback_repeat.setText(R.string.no_support_ssl);
                } else {
                    AppPreferences.alertMessage(getApplicationContext().getResources().getString(R.string.network_error));
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", Preferences.getUserID());
                params.put("hash", Preferences.getUserHash());
                params.put("comment_ID", String.valueOf(comment_ID));
                params.put("comment_content", comment_content);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // One queue serves the screen until onDestroy, and caching is off. A reload therefore always
        // reaches the server and never shows a stored copy.
        sRequest.setShouldCache(false);
        if (rQueue == null) rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(sRequest);
        rQueue.getCache().clear();
    }

    /**
     * Copies elements in order; the first element that is not an object ends the copy, keeping
     * those before it. A null array gives an empty list.
     */
    public static ArrayList<JSONObject> getArrayListFromJSONArray(JSONArray jsonArray) {
        ArrayList<JSONObject> aList = new ArrayList<>();
        if (jsonArray != null) {
            try {
                for (int x = 0; x < jsonArray.length(); x++) {
                    aList.add(jsonArray.getJSONObject(x));
                }
            } catch (JSONException ignored) {}
        }
        return aList;
    }

    /**
     * Builds each row from one comment object, with indent, ownership controls and highlight
     * color.
     */
    public class FeedbackListViewAdapter extends ArrayAdapter<JSONObject> {
        Context context;
        int return_id;
        Preferences AppPreferences;
        ArrayList<JSONObject> comments = null;
        public FeedbackListViewAdapter(Context context, int return_id, ArrayList<JSONObject> comments) {
            // The same list goes to the superclass, so the row count matches the number of
            // comments.
            super(context, R.layout.feedback_item, comments);
            this.context = context;
            this.return_id = return_id;
            this.comments = comments;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Preferences is created again for every row, so the login flag and stored identity
            // are current when each row is drawn.
            AppPreferences = new Preferences(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is not reused; a new row is inflated on every call.
            View row = inflater.inflate(R.layout.feedback_item, null, false);
            try {
                int level = comments.get(position).getInt("level");
                LinearLayout linearLayout = row.findViewById(R.id.linearLayout_feedback_row);
                // Indent grows with thread depth: level 0 gives 10 px on the left, level 2 gives
                // 210 px.
                linearLayout.setPadding(level*100+10, 20, 20, 20);

                TextView textview_comment_author = row.findViewById(R.id.textview_comment_author);
                textview_comment_author.setText(comments.get(position).getString("comment_author"), TextView.BufferType.SPANNABLE);

                TextView textview_comment_content = row.findViewById(R.id.textview_comment_content);

                int comment_ID = comments.get(position).getInt("comment_ID");
                int user_id = comments.get(position).getInt("user_id");
                int allow_edit = comments.get(position).getInt("allow_edit");
                TextView textview_comment_date = row.findViewById(R.id.textview_comment_date);
                textview_comment_date.setText(comments.get(position).getString("comment_date"));
                // Content is shown as HTML; LinkMovementMethod makes its links tappable.
                textview_comment_content.setText(Html.fromHtml(comments.get(position).getString("comment_content")), TextView.BufferType.SPANNABLE);
                textview_comment_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The raw HTML is kept for the edit dialog, which converts it to plain text
                // itself.
                final String item_content = comments.get(position).getString("comment_content");
                String comment_author_email = comments.get(position).getString("comment_author_email");

                Button button_comment_edit = row.findViewById(R.id.button_comment_edit);
                Button button_comment_delete = row.findViewById(R.id.button_comment_delete);
                // A row counts as the user's own if the logged-in user id matches user_id or the
                // author email equals the stored email. Own rows get the secondary background;
                // edit and delete appear only when allow_edit is above 0.
                if ((AppPreferences.isLogin() && Integer.parseInt(Preferences.getUserID()) == user_id) || comment_author_email.equals(AppPreferences.getUserEmail())) {
                    if (allow_edit > 0) {
                        button_comment_edit.setVisibility(View.VISIBLE);
                        button_comment_edit.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                SendComment(comment_ID, item_content);
                            }
                        });
                        button_comment_delete.setVisibility(View.VISIBLE);
                        button_comment_delete.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DeleteComment(comment_ID);
                            }
                        });
                    }
                    linearLayout.setBackgroundColor(AppPreferences.getSecondaryBackgroundColor());
                } else {
                    linearLayout.setBackgroundColor(AppPreferences.getBackgroundColor());
                }

                // The comment the server named in its reply is drawn in the secondary text color;
                // all other rows use the main color.
                if (comment_ID == return_id) {
                    textview_comment_date.setTextColor(AppPreferences.getSecondaryTextColor());
                    textview_comment_author.setTextColor(AppPreferences.getSecondaryTextColor());
                    textview_comment_content.setTextColor(AppPreferences.getSecondaryTextColor());
                } else {
                    textview_comment_date.setTextColor(AppPreferences.getMainTextColor());
                    textview_comment_author.setTextColor(AppPreferences.getMainTextColor());
                    textview_comment_content.setTextColor(AppPreferences.getMainTextColor());
                }
            } catch (JSONException e) {
                AppPreferences.alertMessage(getApplicationContext().getResources().getString(R.string.network_error));
            }
            return row;
        }
    }

}
