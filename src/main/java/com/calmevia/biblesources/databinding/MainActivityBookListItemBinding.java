/*
 * Binds one row of the book list, whose root LinearLayout carries a name text view and a
 * CheckedTextView. The root doubles as the row layout field, so only the two text views need
 * lookups. An inflate overload creates a row and passes it to bind; bind can also wrap a row view
 * that has already been inflated. Any absent child raises an exception naming it.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class MainActivityBookListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same reference as rootView; bind casts the root once for each of the two.
   */
  @NonNull
  public final LinearLayout BookListItemLayout;

  @NonNull
  public final TextView BookListItemNameText;

  @NonNull
  public final CheckedTextView BookListItemNumber;

  /**
   * Private, so rows are wrapped only through bind, after both text views have been found.
   */
  private MainActivityBookListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout BookListItemLayout, @NonNull TextView BookListItemNameText,
      @NonNull CheckedTextView BookListItemNumber) {
    this.rootView = rootView;
    this.BookListItemLayout = BookListItemLayout;
    this.BookListItemNameText = BookListItemNameText;
    this.BookListItemNumber = BookListItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the row while the attachment decision stays with
    // the caller.
    View root = inflater.inflate(R.layout.main_activity_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBookListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is first assigned; a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-view message.
      LinearLayout BookListItemLayout = (LinearLayout) rootView;

      // From here on, id is set before each lookup, so every break path leaves it holding a valid
      // ID for the message below.
      id = R.id.BookListItemNameText;
      TextView BookListItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (BookListItemNameText == null) {
        break missingId;
      }

      id = R.id.BookListItemNumber;
      // Looked up as a CheckedTextView; a view with this ID of an unrelated type would fail on
      // assignment rather than return null.
      CheckedTextView BookListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (BookListItemNumber == null) {
        break missingId;
      }

      return new MainActivityBookListItemBinding((LinearLayout) rootView, BookListItemLayout,
          BookListItemNameText, BookListItemNumber);
    }
    // For example, a row without the number view is reported as "Missing required view with ID:
    // ...:id/BookListItemNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
