/*
 * Binds one item of the notes colour spinner: a LinearLayout root that is also exposed as the item
 * layout, plus one required title text view. inflate creates the view and bind casts the root and
 * then looks up the title. A missing title ends in an exception carrying its resource name.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class NotesColorSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root is cast once for this field and again for the constructor.
   */
  @NonNull
  public final LinearLayout SpinnerItemNotesColorLayout;

  @NonNull
  public final TextView SpinnerItemNotesColorTitle;

  private NotesColorSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout SpinnerItemNotesColorLayout,
      @NonNull TextView SpinnerItemNotesColorTitle) {
    this.rootView = rootView;
    this.SpinnerItemNotesColorLayout = SpinnerItemNotesColorLayout;
    this.SpinnerItemNotesColorTitle = SpinnerItemNotesColorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesColorSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesColorSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent if one is given, but the view is attached only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.notes_color_spinner_item, parent, false);
    if (attachToParent) {
      // attachToParent must be false when parent is null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesColorSpinnerItemBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of the wrong type throws
    // ClassCastException before any child lookup is tried.
    LinearLayout SpinnerItemNotesColorLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // Assigns id inline so the value is already stored if the lookup returns null and the block
      // is left.
      TextView SpinnerItemNotesColorTitle = ViewBindings.findChildViewById(rootView, id = R.id.SpinnerItemNotesColorTitle);
      if (SpinnerItemNotesColorTitle == null) {
        break missingId;
      }

      // The second cast is of the same root already held in SpinnerItemNotesColorLayout, so both
      // fields refer to one view.
      return new NotesColorSpinnerItemBinding((LinearLayout) rootView, SpinnerItemNotesColorLayout,
          SpinnerItemNotesColorTitle);
    }
    // The only possible name in this message is the one for SpinnerItemNotesColorTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
