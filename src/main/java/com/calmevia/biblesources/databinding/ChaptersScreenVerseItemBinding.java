/*
 * Binds a single verse row whose root is a TableLayout. It exposes a checkable verse-number view,
 * a RelativeLayout text container, two text views and a note view. Both inflate methods produce
 * the row and call bind, which needs all five children to exist below the root. The resulting
 * object is immutable and tied to that one row's view tree.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class ChaptersScreenVerseItemBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView VerseListItemNote;

  @NonNull
  public final CheckedTextView VerseListItemNumber;

  @NonNull
  public final RelativeLayout VerseListItemText;

  @NonNull
  public final TextView VerseListItemTextOne;

  @NonNull
  public final TextView VerseListItemTextTwo;

  private ChaptersScreenVerseItemBinding(@NonNull TableLayout rootView,
      @NonNull TextView VerseListItemNote, @NonNull CheckedTextView VerseListItemNumber,
      @NonNull RelativeLayout VerseListItemText, @NonNull TextView VerseListItemTextOne,
      @NonNull TextView VerseListItemTextTwo) {
    this.rootView = rootView;
    this.VerseListItemNote = VerseListItemNote;
    this.VerseListItemNumber = VerseListItemNumber;
    this.VerseListItemText = VerseListItemText;
    this.VerseListItemTextOne = VerseListItemTextOne;
    this.VerseListItemTextTwo = VerseListItemTextTwo;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChaptersScreenVerseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChaptersScreenVerseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left until after inflation so that root is the TableLayout row itself. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.chapters_screen_verse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChaptersScreenVerseItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run note, number, text container, then the two text views. For a row lacking both the
    // note and the number, only the note's ID reaches the exception.
    missingId: {
      id = R.id.VerseListItemNote;
      TextView VerseListItemNote = ViewBindings.findChildViewById(rootView, id);
      if (VerseListItemNote == null) {
        break missingId;
      }

      id = R.id.VerseListItemNumber;
      // findChildViewById is generic, so a view of an incompatible class with this ID fails with
      // ClassCastException at this assignment instead of returning null.
      CheckedTextView VerseListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (VerseListItemNumber == null) {
        break missingId;
      }

      id = R.id.VerseListItemText;
      RelativeLayout VerseListItemText = ViewBindings.findChildViewById(rootView, id);
      if (VerseListItemText == null) {
        break missingId;
      }

      id = R.id.VerseListItemTextOne;
      TextView VerseListItemTextOne = ViewBindings.findChildViewById(rootView, id);
      if (VerseListItemTextOne == null) {
        break missingId;
      }

      id = R.id.VerseListItemTextTwo;
      TextView VerseListItemTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (VerseListItemTextTwo == null) {
        break missingId;
      }

      // Casts the root to TableLayout only after all five children were found.
      return new ChaptersScreenVerseItemBinding((TableLayout) rootView, VerseListItemNote,
          VerseListItemNumber, VerseListItemText, VerseListItemTextOne, VerseListItemTextTwo);
    }
    // Reached only through a break, with id still holding the missing child's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
