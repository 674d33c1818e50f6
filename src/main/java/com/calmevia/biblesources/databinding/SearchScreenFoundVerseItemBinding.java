/*
 * Binds one found-verse row layout to typed fields for its number and text views, with the row's
 * LinearLayout root also exposed as FoundVerseListItemLayout. inflate builds the row and passes
 * its root to bind. bind takes the layout field straight from the root, then requires the number
 * child and the text child in that order. The first child missing ends bind with a
 * NullPointerException naming its id.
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

public final class SearchScreenFoundVerseItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout FoundVerseListItemLayout;

    @NonNull public final TextView FoundVerseListItemNumber;

    @NonNull public final TextView FoundVerseListItemText;

    private SearchScreenFoundVerseItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout FoundVerseListItemLayout,
            @NonNull TextView FoundVerseListItemNumber,
            @NonNull TextView FoundVerseListItemText) {
        this.rootView = rootView;
        this.FoundVerseListItemLayout = FoundVerseListItemLayout;
        this.FoundVerseListItemNumber = FoundVerseListItemNumber;
        this.FoundVerseListItemText = FoundVerseListItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenFoundVerseItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenFoundVerseItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_screen_found_verse_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenFoundVerseItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs first, before any id is set. A root that is not a LinearLayout fails
            // here with ClassCastException, and otherwise this field and getRoot refer to one
            // view.
            LinearLayout FoundVerseListItemLayout = (LinearLayout) rootView;

            // When FoundVerseListItemNumber is absent, the text view is never looked up and only
            // the number's id is reported.
            id = R.id.FoundVerseListItemNumber;
            TextView FoundVerseListItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (FoundVerseListItemNumber == null) {
                break missingId;
            }

            id = R.id.FoundVerseListItemText;
            TextView FoundVerseListItemText = ViewBindings.findChildViewById(rootView, id);
            if (FoundVerseListItemText == null) {
                break missingId;
            }

            // rootView is cast again for the root field; the earlier cast has already confirmed
            // that it is a LinearLayout.
            return new SearchScreenFoundVerseItemBinding((LinearLayout) rootView,
                    FoundVerseListItemLayout, FoundVerseListItemNumber, FoundVerseListItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
