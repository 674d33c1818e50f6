/*
 * Holds typed references to the views of the login layout: the email and password fields, the
 * show-password check box, the login button and its progress bar. Either inflate overload builds
 * the view tree and hands its root to bind, which resolves each required child by ID and only then
 * constructs the holder. bind can also be called directly on a root that was inflated elsewhere.
 * The references are final and fixed for the life of the object.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class LrFragmentLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers use the root as a whole and reach
   * children through the public fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button login;

  @NonNull
  public final ProgressBar loginLoading;

  @NonNull
  public final CheckBox loginShowPass;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final EditText userPass;

  /**
   * Private, so every instance comes through bind, which has already confirmed that all six child
   * views exist.
   */
  private LrFragmentLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull Button login, @NonNull ProgressBar loginLoading,
      @NonNull CheckBox loginShowPass, @NonNull EditText userEmail, @NonNull EditText userPass) {
    this.rootView = rootView;
    this.container = container;
    this.login = login;
    this.loginLoading = loginLoading;
    this.loginShowPass = loginShowPass;
    this.userEmail = userEmail;
    this.userPass = userPass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LrFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to be resolved against, so a
    // caller adding the view to a container may need to supply layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LrFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false keeps it from
    // attaching, because attaching is done by hand below.
    View root = inflater.inflate(R.layout.lr_fragment_login, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LrFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so any break leaves id naming exactly the
    // first absent view, checked in the order written here.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_loading;
      ProgressBar loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.login_show_pass;
      CheckBox loginShowPass = ViewBindings.findChildViewById(rootView, id);
      if (loginShowPass == null) {
        break missingId;
      }

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_pass;
      EditText userPass = ViewBindings.findChildViewById(rootView, id);
      if (userPass == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView, which is a separate
      // failure from the missing-view message below.
      return new LrFragmentLoginBinding((ScrollView) rootView, container, login, loginLoading,
          loginShowPass, userEmail, userPass);
    }
    // Converts the numeric ID into its package:type/entry name; a missing login button gives
    // "Missing required view with ID: com.calmevia.biblesources:id/login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
