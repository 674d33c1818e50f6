/*
 * Collects typed references to the registration layout's views: an email field, two password
 * fields, a show-password check box, a submit button and a progress bar. Inflation and binding
 * follow a fixed path. An inflate overload builds the tree, and bind looks up all seven children
 * in a set order, reporting the first absent one by name. Only when every lookup succeeds is the
 * private constructor called, so a returned instance never holds a null field.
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

public final class LrFragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText email;

  /**
   * The two password fields are resolved by separate IDs, so swapping R.id.password1 and
   * R.id.password2 in the layout would swap these references without any error.
   */
  @NonNull
  public final EditText password1;

  @NonNull
  public final EditText password2;

  @NonNull
  public final CheckBox regShowPass;

  @NonNull
  public final Button registration;

  @NonNull
  public final ProgressBar registrationLoading;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private LrFragmentRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull EditText email, @NonNull EditText password1,
      @NonNull EditText password2, @NonNull CheckBox regShowPass, @NonNull Button registration,
      @NonNull ProgressBar registrationLoading) {
    this.rootView = rootView;
    this.container = container;
    this.email = email;
    this.password1 = password1;
    this.password2 = password2;
    this.regShowPass = regShowPass;
    this.registration = registration;
    this.registrationLoading = registrationLoading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LrFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching, leaving placement
    // entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LrFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; attachment is deferred so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.lr_fragment_registration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LrFragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left through break as soon as a lookup returns null. Because id was set
    // just before that lookup, the code after the block knows which view was absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password1;
      EditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.reg_show_pass;
      CheckBox regShowPass = ViewBindings.findChildViewById(rootView, id);
      if (regShowPass == null) {
        break missingId;
      }

      id = R.id.registration;
      Button registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      // The final lookup; if it succeeds, control falls through to the return and never reaches
      // the throw.
      id = R.id.registration_loading;
      ProgressBar registrationLoading = ViewBindings.findChildViewById(rootView, id);
      if (registrationLoading == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException.
      return new LrFragmentRegistrationBinding((ScrollView) rootView, container, email, password1,
          password2, regShowPass, registration, registrationLoading);
    }
    // Turns the ID into its resource name for the message; for example, a missing second password
    // field is reported as "...:id/password2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
