/*
 * Binds one feedback row: a LinearLayout root holding delete and edit buttons and text views for
 * author, content and date. Callers inflate a row, or rebind an existing one, through bind. bind
 * looks up the five children in order and returns a binding whose linearLayoutFeedbackRow field is
 * the root itself. Because every field is fixed at bind time, one binding serves exactly one row
 * view.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class FeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCommentDelete;

  @NonNull
  public final Button buttonCommentEdit;

  @NonNull
  public final LinearLayout linearLayoutFeedbackRow;

  @NonNull
  public final TextView textviewCommentAuthor;

  @NonNull
  public final TextView textviewCommentContent;

  @NonNull
  public final TextView textviewCommentDate;

  private FeedbackItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCommentDelete, @NonNull Button buttonCommentEdit,
      @NonNull LinearLayout linearLayoutFeedbackRow, @NonNull TextView textviewCommentAuthor,
      @NonNull TextView textviewCommentContent, @NonNull TextView textviewCommentDate) {
    this.rootView = rootView;
    this.buttonCommentDelete = buttonCommentDelete;
    this.buttonCommentEdit = buttonCommentEdit;
    this.linearLayoutFeedbackRow = linearLayoutFeedbackRow;
    this.textviewCommentAuthor = textviewCommentAuthor;
    this.textviewCommentContent = textviewCommentContent;
    this.textviewCommentDate = textviewCommentDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so root remains the row. attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in this order: delete button, edit button, author, content, date. id tracks
    // the current lookup, so the first absent view determines the message.
    missingId: {
      id = R.id.button_comment_delete;
      Button buttonCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommentDelete == null) {
        break missingId;
      }

      id = R.id.button_comment_edit;
      Button buttonCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommentEdit == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. The cast sits between the button and text
      // lookups, so a wrong root type is only detected after both buttons were found.
      LinearLayout linearLayoutFeedbackRow = (LinearLayout) rootView;

      id = R.id.textview_comment_author;
      TextView textviewCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentAuthor == null) {
        break missingId;
      }

      id = R.id.textview_comment_content;
      TextView textviewCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentContent == null) {
        break missingId;
      }

      id = R.id.textview_comment_date;
      // Last lookup. If only the date is missing, every earlier check passes and the exception
      // below names textview_comment_date.
      TextView textviewCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCommentDate == null) {
        break missingId;
      }

      // Casts the root again for the private root field, which ends up as the same object as
      // linearLayoutFeedbackRow.
      return new FeedbackItemBinding((LinearLayout) rootView, buttonCommentDelete,
          buttonCommentEdit, linearLayoutFeedbackRow, textviewCommentAuthor, textviewCommentContent,
          textviewCommentDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
