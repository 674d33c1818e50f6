/*
 * Builds the login page and holds two helpers that the registration page reuses. ShowPassword
 * switches masking on any number of password fields. SendAccountRequest posts the e-mail and
 * password as form fields to the server's login or registration module and shows a progress bar
 * until the reply arrives. A reply with an empty error stores uid, hash and the typed e-mail
 * through Preferences and finishes the hosting activity. A non-empty error, a reply that does not
 * parse, or a Volley error is shown as a toast, and the page stays open.
 */
package com.calmevia.biblesources.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calmevia.biblesources.Preferences;
import com.calmevia.biblesources.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The login page of LRActivity. A login that the server accepts stores the user and closes
 * LRActivity; an error stays on the page and is shown to the user.
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.lr_fragment_login, container, false);
        // These fields are final so the anonymous listeners below can read them later, when the
        // user acts.
        final EditText UserEmail = root.findViewById(R.id.user_email);
        final EditText UserPass = root.findViewById(R.id.user_pass);
        final ProgressBar LoginLoading = root.findViewById(R.id.login_loading);
        CheckBox ShowPass = root.findViewById(R.id.login_show_pass);
        ShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box shows the password as typed, and an unchecked one masks it again.
                ShowPassword(isChecked, UserPass);
            }
        });
        root.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so it is what the user last entered;
                // String.valueOf turns each Editable into a plain String.
                SendAccountRequest(LoginFragment.this, "login", String.valueOf(UserEmail.getText()),
                        String.valueOf(UserPass.getText()), LoginLoading);
            }
        });
        return root;
    }

    /**
     * Varargs let one checkbox act on both registration fields at once. A null transformation
     * method shows the characters as typed.
     */
    static void ShowPassword(boolean show, EditText... passwords) {
        for (EditText password : passwords) {
            password.setTransformationMethod(show ? null : PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * POSTs the e-mail and password to the site's login or registration module. The reply is
     * {"error": "", "uid": "…", "hash": "…"}: an empty error stores the user and closes the
     * activity, any other error or a network failure is shown.
     */
    static void SendAccountRequest(final Fragment page, String module, final String email, final String password,
                                   final ProgressBar loading) {
        // The application context is kept because the callbacks run after the network round trip,
        // when the fragment may be detached and requireContext would throw.
        final Context context = page.requireContext().getApplicationContext();
        final Preferences AppPreferences = new Preferences(context);
        // The bar stays visible from here until one of the two callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        StringRequest strRequest = new StringRequest(
                Request.Method.POST,
                "https://app-site.example/api.php?module=" + module,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.setVisibility(View.GONE);
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // getString throws when the "error" key is missing, so that case falls
                            // into the catch below.
                            String error = jsonResponse.getString("error");
                            if (error.isEmpty()) {
                                // The stored e-mail is the one the user typed, not one taken from
                                // the reply.
                                AppPreferences.logIn(jsonResponse.getString("uid"), jsonResponse.getString("hash"), email);
                                FragmentActivity activity = page.getActivity();
                                // getActivity is null if the fragment was detached while the
                                // request was in flight; the user is still stored, but no activity
                                // finishes.
                                if (activity != null) activity.finish();
                            } else {
                                AppPreferences.alertMessage(error);
                            }
                        } catch (Exception e) {
                            // This covers a body that is not JSON and a reply without uid or hash;
                            // both are shown as a network error.
                            AppPreferences.alertMessage(context.getString(R.string.network_error));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.setVisibility(View.GONE);
                        AppPreferences.alertMessage(context.getString(R.string.network_error));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                Map<String, String> Params = new HashMap<String, String>();
                Params.put("email", email);
                Params.put("password", password);
                return Params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // This header matches the form encoding that Volley gives the getParams body.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        strRequest.setShouldCache(false);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(strRequest);
        requestQueue.getCache().clear();
    }
}
