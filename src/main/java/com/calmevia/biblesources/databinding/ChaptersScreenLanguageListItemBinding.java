/*
 * Binds one entry of a language list: a LinearLayout row with a single TextView for the language
 * name. Both inflate methods create the row and pass it to bind. The row layout field simply
 * refers to the same object as the root.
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

public final class ChaptersScreenLanguageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LanguageListItemLayout;

  @NonNull
  public final TextView LanguageListItemName;

  private ChaptersScreenLanguageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LanguageListItemLayout, @NonNull TextView LanguageListItemName) {
    this.rootView = rootView;
    this.LanguageListItemLayout = LanguageListItemLayout;
    this.LanguageListItemName = LanguageListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChaptersScreenLanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChaptersScreenLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done explicitly afterwards
    // so that bind receives the row, not the parent.
    View root = inflater.inflate(R.layout.chapters_screen_language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChaptersScreenLanguageListItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a non-LinearLayout root fails with ClassCastException rather than
    // with the missing-view exception.
    LinearLayout LanguageListItemLayout = (LinearLayout) rootView;

    int id;
    // The name TextView is the only required child. Without it, the break skips the constructor
    // and the code below throws.
    missingId: {
      id = R.id.LanguageListItemName;
      TextView LanguageListItemName = ViewBindings.findChildViewById(rootView, id);
      if (LanguageListItemName == null) {
        break missingId;
      }

      return new ChaptersScreenLanguageListItemBinding((LinearLayout) rootView,
          LanguageListItemLayout, LanguageListItemName);
    }
    // getResourceName gives the full package:id/name string for the absent view, which is appended
    // to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
