/*
 * Binds one note entry laid out under a TableLayout root: a CheckedTextView, an inner LinearLayout
 * and title and text views. inflate builds the entry and passes its root to bind. bind resolves
 * the four children in declared order and builds the holder only if none is absent, otherwise it
 * throws with the first missing view's resource name.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class NotesItemBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is a TableLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final CheckedTextView NotesItemNumber;

  @NonNull
  public final LinearLayout NotesLayout;

  @NonNull
  public final TextView NotesText;

  @NonNull
  public final TextView NotesTitle;

  /**
   * Private, so an instance exists only after bind has found all four children.
   */
  private NotesItemBinding(@NonNull TableLayout rootView,
      @NonNull CheckedTextView NotesItemNumber, @NonNull LinearLayout NotesLayout,
      @NonNull TextView NotesText, @NonNull TextView NotesTitle) {
    this.rootView = rootView;
    this.NotesItemNumber = NotesItemNumber;
    this.NotesLayout = NotesLayout;
    this.NotesText = NotesText;
    this.NotesTitle = NotesTitle;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters; passing false here keeps the returned
    // root as the entry itself.
    View root = inflater.inflate(R.layout.notes_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break leaves the ID of the failing view for the
    // error that follows the block.
    missingId: {
      id = R.id.NotesItemNumber;
      CheckedTextView NotesItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (NotesItemNumber == null) {
        break missingId;
      }

      id = R.id.NotesLayout;
      LinearLayout NotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (NotesLayout == null) {
        break missingId;
      }

      id = R.id.NotesText;
      TextView NotesText = ViewBindings.findChildViewById(rootView, id);
      if (NotesText == null) {
        break missingId;
      }

      // The title is checked last; an entry missing both text and title reports only NotesText.
      id = R.id.NotesTitle;
      TextView NotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (NotesTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the entry's root is not a TableLayout.
      return new NotesItemBinding((TableLayout) rootView, NotesItemNumber, NotesLayout, NotesText,
          NotesTitle);
    }
    // Formats the failing ID as package:id/name and raises it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
