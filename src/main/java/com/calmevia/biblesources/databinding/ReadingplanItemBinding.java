/*
 * Binds one reading plan item: a LinearLayout root that is also stored as ReadingPlanLayout, and
 * one required title text view. inflate creates the item and bind casts the root, looks up the
 * title and throws with its resource name if it is absent.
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

public final class ReadingplanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since the item's root is this layout.
   */
  @NonNull
  public final LinearLayout ReadingPlanLayout;

  @NonNull
  public final TextView ReadingPlanTitle;

  private ReadingplanItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ReadingPlanLayout, @NonNull TextView ReadingPlanTitle) {
    this.rootView = rootView;
    this.ReadingPlanLayout = ReadingPlanLayout;
    this.ReadingPlanTitle = ReadingPlanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingplanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingplanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters to the item, while attachment happens only through the
    // branch below.
    View root = inflater.inflate(R.layout.readingplan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingplanItemBinding bind(@NonNull View rootView) {
    // Cast before the labeled block; a root that is not a LinearLayout throws ClassCastException
    // before the title is looked up.
    LinearLayout ReadingPlanLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The inline assignment sets id before the lookup, so the message path always has the
      // title's ID.
      TextView ReadingPlanTitle = ViewBindings.findChildViewById(rootView, id = R.id.ReadingPlanTitle);
      if (ReadingPlanTitle == null) {
        break missingId;
      }

      // Reached only when the title was found; both layout arguments are the same root view.
      return new ReadingplanItemBinding((LinearLayout) rootView, ReadingPlanLayout, ReadingPlanTitle);
    }
    // The only view this message can name is ReadingPlanTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
