/*
 * Binds one book spinner row layout, exposing the book title text and the row's LinearLayout root
 * under two names. The inflate overloads build the layout and call bind, which checks only the
 * title child by id. The chapter layout field is taken from the root rather than looked up, so
 * SpinnerItemChapterLayout and getRoot return the same view.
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

public final class SearchScreenBookSpinnerItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView SpinnerItemBookTitle;

    @NonNull public final LinearLayout SpinnerItemChapterLayout;

    private SearchScreenBookSpinnerItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView SpinnerItemBookTitle,
            @NonNull LinearLayout SpinnerItemChapterLayout) {
        this.rootView = rootView;
        this.SpinnerItemBookTitle = SpinnerItemBookTitle;
        this.SpinnerItemChapterLayout = SpinnerItemChapterLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenBookSpinnerItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBookSpinnerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_screen_book_spinner_item, parent, false);
        // With attachToParent true, parent must be non-null. The row is added only after inflation
        // so that bind gets the row rather than parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBookSpinnerItemBinding bind(@NonNull View rootView) {
        // Only one id is ever tried here, so a thrown message can only name SpinnerItemBookTitle.
        int id;
        missingId: {
            id = R.id.SpinnerItemBookTitle;
            TextView SpinnerItemBookTitle = ViewBindings.findChildViewById(rootView, id);
            if (SpinnerItemBookTitle == null) {
                break missingId;
            }

            // The chapter layout is the root view itself
            LinearLayout SpinnerItemChapterLayout = (LinearLayout) rootView;
            // Both casts of rootView need a LinearLayout root; any other root type throws
            // ClassCastException here rather than the missing-view exception.
            return new SearchScreenBookSpinnerItemBinding((LinearLayout) rootView, SpinnerItemBookTitle,
                    SpinnerItemChapterLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
