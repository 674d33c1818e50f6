/*
 * Binds the feedback dialog's content: a LinearLayout root with a message TextView and an EditText
 * for input. Both inflate methods produce the view tree and pass it to bind. bind finds the two
 * children, reuses the root as the layoutNotesDialogRoot field and builds the binding. A missing
 * child stops the process with an exception that names it.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackDialogInput;

  @NonNull
  public final TextView feedbackDialogMessage;

  @NonNull
  public final LinearLayout layoutNotesDialogRoot;

  private FeedbackDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText feedbackDialogInput, @NonNull TextView feedbackDialogMessage,
      @NonNull LinearLayout layoutNotesDialogRoot) {
    this.rootView = rootView;
    this.feedbackDialogInput = feedbackDialogInput;
    this.feedbackDialogMessage = feedbackDialogMessage;
    this.layoutNotesDialogRoot = layoutNotesDialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Adding to the parent happens afterwards,
    // and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // The input is checked before the message, so if both are missing the input's ID is reported.
    missingId: {
      id = R.id.feedback_dialog_input;
      EditText feedbackDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogInput == null) {
        break missingId;
      }

      id = R.id.feedback_dialog_message;
      TextView feedbackDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialogMessage == null) {
        break missingId;
      }

      // The private root and layoutNotesDialogRoot refer to the same view. This cast runs only
      // after both children were found, and throws ClassCastException for any other root type.
      LinearLayout layoutNotesDialogRoot = (LinearLayout) rootView;

      return new FeedbackDialogBinding((LinearLayout) rootView, feedbackDialogInput,
          feedbackDialogMessage, layoutNotesDialogRoot);
    }
    // id still holds the lookup that failed, so the resource name in the message is that of the
    // input or the message view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
