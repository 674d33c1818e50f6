/*
 * Holds references to the chapters screen's views under a LinearLayout root: the chapter spinner,
 * two language spinners, the table of controls and the verse list. Both inflate methods funnel
 * into bind, which checks each required child in turn. It either builds the binding or throws an
 * exception naming the first absent ID. The main layout field and the root are one object, so
 * either one reaches the whole screen.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class ChaptersScreenActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner ChapterSpinner;

  @NonNull
  public final TableLayout ChaptersScreenControlLayout;

  @NonNull
  public final LinearLayout ChaptersScreenMainLayout;

  @NonNull
  public final Spinner Lang1Spinner;

  @NonNull
  public final Spinner Lang2Spinner;

  @NonNull
  public final ListView VerseListView;

  private ChaptersScreenActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner ChapterSpinner, @NonNull TableLayout ChaptersScreenControlLayout,
      @NonNull LinearLayout ChaptersScreenMainLayout, @NonNull Spinner Lang1Spinner,
      @NonNull Spinner Lang2Spinner, @NonNull ListView VerseListView) {
    this.rootView = rootView;
    this.ChapterSpinner = ChapterSpinner;
    this.ChaptersScreenControlLayout = ChaptersScreenControlLayout;
    this.ChaptersScreenMainLayout = ChaptersScreenMainLayout;
    this.Lang1Spinner = Lang1Spinner;
    this.Lang2Spinner = Lang2Spinner;
    this.VerseListView = VerseListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChaptersScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChaptersScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root. When attachToParent is
    // true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.chapters_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChaptersScreenActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: chapter spinner, control table, the two language spinners, then
    // the verse list. id is updated before each search, so a break always reports the ID that was
    // just missing.
    missingId: {
      id = R.id.ChapterSpinner;
      Spinner ChapterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ChapterSpinner == null) {
        break missingId;
      }

      id = R.id.ChaptersScreenControlLayout;
      TableLayout ChaptersScreenControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ChaptersScreenControlLayout == null) {
        break missingId;
      }

      // Not a lookup: the main layout is the root itself. This cast throws ClassCastException on
      // any other root type, but only after the first two children were found. A missing
      // ChapterSpinner is therefore still reported first.
      LinearLayout ChaptersScreenMainLayout = (LinearLayout) rootView;

      id = R.id.Lang1Spinner;
      Spinner Lang1Spinner = ViewBindings.findChildViewById(rootView, id);
      if (Lang1Spinner == null) {
        break missingId;
      }

      id = R.id.Lang2Spinner;
      Spinner Lang2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (Lang2Spinner == null) {
        break missingId;
      }

      id = R.id.VerseListView;
      ListView VerseListView = ViewBindings.findChildViewById(rootView, id);
      if (VerseListView == null) {
        break missingId;
      }

      return new ChaptersScreenActivityBinding((LinearLayout) rootView, ChapterSpinner,
          ChaptersScreenControlLayout, ChaptersScreenMainLayout, Lang1Spinner, Lang2Spinner,
          VerseListView);
    }
    // Example: a layout without VerseListView passes the four earlier checks and lands here with
    // id set to R.id.VerseListView, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
