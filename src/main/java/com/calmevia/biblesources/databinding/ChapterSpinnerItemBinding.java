/*
 * Binds one row of the chapter spinner: a LinearLayout holding a title TextView. Both inflate
 * methods build the row and defer to bind, which finds the title and returns an object exposing
 * both views. The layout field and the private root refer to the same object.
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

public final class ChapterSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout SpinnerItemChapterLayout;

  @NonNull
  public final TextView SpinnerItemChapterTitle;

  private ChapterSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout SpinnerItemChapterLayout, @NonNull TextView SpinnerItemChapterTitle) {
    this.rootView = rootView;
    this.SpinnerItemChapterLayout = SpinnerItemChapterLayout;
    this.SpinnerItemChapterTitle = SpinnerItemChapterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation so that root stays the row's own LinearLayout.
    // Calling with attachToParent true and a null parent fails in addView.
    View root = inflater.inflate(R.layout.chapter_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterSpinnerItemBinding bind(@NonNull View rootView) {
    // The layout field is the root itself, cast rather than searched for. A root of another type
    // therefore throws ClassCastException before any lookup runs.
    LinearLayout SpinnerItemChapterLayout = (LinearLayout) rootView;

    int id;
    // Only the title is looked up. If it is absent, the break carries its ID to the exception
    // below.
    missingId: {
      id = R.id.SpinnerItemChapterTitle;
      TextView SpinnerItemChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerItemChapterTitle == null) {
        break missingId;
      }

      return new ChapterSpinnerItemBinding((LinearLayout) rootView, SpinnerItemChapterLayout,
          SpinnerItemChapterTitle);
    }
    // Builds the message from the resource name of the missing ID, which in this class can only be
    // the title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
