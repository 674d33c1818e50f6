/*
 * Binds the notes screen, whose root is a CoordinatorLayout holding a LinearLayout, a ListView and
 * a TextView. An inflate overload produces the tree and bind looks up the three children in order.
 * The holder is built only if all are present, otherwise an exception names the first one absent.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class NotesScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Resolved by R.id.FeedbackScreenMainLayout in the notes screen layout, so that ID must exist
   * there for binding to succeed.
   */
  @NonNull
  public final LinearLayout FeedbackScreenMainLayout;

  @NonNull
  public final ListView NotesList;

  @NonNull
  public final TextView NotesNotRecordedYet;

  /**
   * Private, and only called by bind once all three references are known to be non-null.
   */
  private NotesScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout FeedbackScreenMainLayout, @NonNull ListView NotesList,
      @NonNull TextView NotesNotRecordedYet) {
    this.rootView = rootView;
    this.FeedbackScreenMainLayout = FeedbackScreenMainLayout;
    this.NotesList = NotesList;
    this.NotesNotRecordedYet = NotesNotRecordedYet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches in a separate step, so bind always receives the CoordinatorLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.notes_screen_activity, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesScreenActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so leaving the block early carries that ID to the
    // error message.
    missingId: {
      id = R.id.FeedbackScreenMainLayout;
      LinearLayout FeedbackScreenMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (FeedbackScreenMainLayout == null) {
        break missingId;
      }

      id = R.id.NotesList;
      ListView NotesList = ViewBindings.findChildViewById(rootView, id);
      if (NotesList == null) {
        break missingId;
      }

      id = R.id.NotesNotRecordedYet;
      TextView NotesNotRecordedYet = ViewBindings.findChildViewById(rootView, id);
      if (NotesNotRecordedYet == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new NotesScreenActivityBinding((CoordinatorLayout) rootView, FeedbackScreenMainLayout,
          NotesList, NotesNotRecordedYet);
    }
    // For instance, a layout without the list is reported as "Missing required view with ID:
    // ...:id/NotesList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
