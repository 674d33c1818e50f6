/*
 * Binds the feedback screen. Its CoordinatorLayout root contains a main LinearLayout, login,
 * repeat and send buttons, a feedback LinearLayout, a ListView and a ProgressBar. Both inflate
 * methods lead to bind, which requires all seven children to be present. bind either returns a
 * fully populated binding or throws naming the first missing ID. Unlike the bindings with a
 * LinearLayout root, the main layout here is a child found by ID, not the root.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class FeedbackScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout FeedbackScreenMainLayout;

  @NonNull
  public final Button buttonFeedbackLogin;

  @NonNull
  public final Button buttonFeedbackRepeat;

  @NonNull
  public final Button buttonFeedbackSend;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final ListView listviewFeedback;

  @NonNull
  public final ProgressBar progressbarFeedback;

  private FeedbackScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout FeedbackScreenMainLayout, @NonNull Button buttonFeedbackLogin,
      @NonNull Button buttonFeedbackRepeat, @NonNull Button buttonFeedbackSend,
      @NonNull LinearLayout layoutFeedback, @NonNull ListView listviewFeedback,
      @NonNull ProgressBar progressbarFeedback) {
    this.rootView = rootView;
    this.FeedbackScreenMainLayout = FeedbackScreenMainLayout;
    this.buttonFeedbackLogin = buttonFeedbackLogin;
    this.buttonFeedbackRepeat = buttonFeedbackRepeat;
    this.buttonFeedbackSend = buttonFeedbackSend;
    this.layoutFeedback = layoutFeedback;
    this.listviewFeedback = listviewFeedback;
    this.progressbarFeedback = progressbarFeedback;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own CoordinatorLayout. A
    // supplied parent contributes layout params, and is attached to only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feedback_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackScreenActivityBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks run in field order, each setting id first. Example: if the send button and the
    // progress bar are both absent, the login and repeat lookups succeed and the break at the send
    // button reports button_feedback_send.
    missingId: {
      id = R.id.FeedbackScreenMainLayout;
      // Searched for by ID because this main layout sits inside the CoordinatorLayout root rather
      // than being the root.
      LinearLayout FeedbackScreenMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (FeedbackScreenMainLayout == null) {
        break missingId;
      }

      id = R.id.button_feedback_login;
      Button buttonFeedbackLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackLogin == null) {
        break missingId;
      }

      id = R.id.button_feedback_repeat;
      Button buttonFeedbackRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackRepeat == null) {
        break missingId;
      }

      id = R.id.button_feedback_send;
      Button buttonFeedbackSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedbackSend == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.listview_feedback;
      // As with every lookup here, a view with this ID but an incompatible class raises
      // ClassCastException at the assignment rather than reaching the missing-ID path.
      ListView listviewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (listviewFeedback == null) {
        break missingId;
      }

      id = R.id.progressbar_feedback;
      ProgressBar progressbarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFeedback == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other type throws ClassCastException here, after
      // all seven children were found.
      return new FeedbackScreenActivityBinding((CoordinatorLayout) rootView,
          FeedbackScreenMainLayout, buttonFeedbackLogin, buttonFeedbackRepeat, buttonFeedbackSend,
          layoutFeedback, listviewFeedback, progressbarFeedback);
    }
    // Only a break reaches this point, so id is the failed lookup, and its package:id/name form
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
