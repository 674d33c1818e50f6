/*
 * Binds the notes dialog layout: a LinearLayout root that is also exposed as
 * layoutNotesDialogRoot, a colour spinner, a text input and a message text view. An inflate
 * overload produces the view tree, and bind casts the root and then resolves the three children in
 * a fixed order. Construction happens only after all three are found, and the first absent child
 * is reported by name.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class NotesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, since the dialog's root is this layout itself.
   */
  @NonNull
  public final LinearLayout layoutNotesDialogRoot;

  @NonNull
  public final Spinner notesColorSpinner;

  @NonNull
  public final EditText notesDialogInput;

  @NonNull
  public final TextView notesDialogMessage;

  private NotesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNotesDialogRoot, @NonNull Spinner notesColorSpinner,
      @NonNull EditText notesDialogInput, @NonNull TextView notesDialogMessage) {
    this.rootView = rootView;
    this.layoutNotesDialogRoot = layoutNotesDialogRoot;
    this.notesColorSpinner = notesColorSpinner;
    this.notesDialogInput = notesDialogInput;
    this.notesDialogMessage = notesDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent yields layout parameters that fit it, while the attach step is left
    // to the explicit branch below.
    View root = inflater.inflate(R.layout.notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesDialogBinding bind(@NonNull View rootView) {
    // Cast before any lookup; a root that is not a LinearLayout throws ClassCastException and
    // never reaches the missing-view path.
    LinearLayout layoutNotesDialogRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // The lookups run in the order spinner, input, message. If more than one is absent, only the
      // first in this order is reported.
      Spinner notesColorSpinner = ViewBindings.findChildViewById(rootView, id = R.id.notes_color_spinner);
      if (notesColorSpinner == null) {
        break missingId;
      }

      // Each inline assignment overwrites id, so after a break it holds the ID of the lookup that
      // failed.
      EditText notesDialogInput = ViewBindings.findChildViewById(rootView, id = R.id.notes_dialog_input);
      if (notesDialogInput == null) {
        break missingId;
      }

      TextView notesDialogMessage = ViewBindings.findChildViewById(rootView, id = R.id.notes_dialog_message);
      if (notesDialogMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new NotesDialogBinding((LinearLayout) rootView, layoutNotesDialogRoot, notesColorSpinner,
          notesDialogInput, notesDialogMessage);
    }
    // For example, a layout lacking the input field yields "Missing required view with ID:
    // ...:id/notes_dialog_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
