/*
 * Binds the search screen layout to typed fields for its book spinner, verse list and that list's
 * wrapper, message text, progress bar and control table. Either inflate overload builds the layout
 * without attaching it through the inflater and passes the root to bind, and bind can also take a
 * root inflated elsewhere. bind looks up six required children in the order listed and stops at
 * the first absent one, throwing a NullPointerException that names that id. An instance therefore
 * exists only when all six children and a CoordinatorLayout root were found.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class SearchScreenActivityBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final Spinner FoundBookSpinner;

    @NonNull public final ListView FoundVerseList;

    @NonNull public final LinearLayout FoundVerseListLayout;

    @NonNull public final TextView SearchMessage;

    @NonNull public final ProgressBar SearchProgress;

    @NonNull public final TableLayout SearchScreenControlLayout;

    private SearchScreenActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull Spinner FoundBookSpinner, @NonNull ListView FoundVerseList,
            @NonNull LinearLayout FoundVerseListLayout, @NonNull TextView SearchMessage,
            @NonNull ProgressBar SearchProgress,
            @NonNull TableLayout SearchScreenControlLayout) {
        this.rootView = rootView;
        this.FoundBookSpinner = FoundBookSpinner;
        this.FoundVerseList = FoundVerseList;
        this.FoundVerseListLayout = FoundVerseListLayout;
        this.SearchMessage = SearchMessage;
        this.SearchProgress = SearchProgress;
        this.SearchScreenControlLayout = SearchScreenControlLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attachment, so the returned root
        // carries no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, since with true the inflater
        // would return parent instead and bind would search the wrong view.
        View root = inflater.inflate(R.layout.search_screen_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenActivityBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that after a break it names the view that was
        // missing. For example, if both FoundVerseList and SearchMessage are absent, the lookup
        // stops at FoundVerseList and only that one is reported.
        int id;
        missingId: {
            id = R.id.FoundBookSpinner;
            Spinner FoundBookSpinner = ViewBindings.findChildViewById(rootView, id);
            if (FoundBookSpinner == null) {
                break missingId;
            }

            id = R.id.FoundVerseList;
            ListView FoundVerseList = ViewBindings.findChildViewById(rootView, id);
            if (FoundVerseList == null) {
                break missingId;
            }

            id = R.id.FoundVerseListLayout;
            LinearLayout FoundVerseListLayout = ViewBindings.findChildViewById(rootView, id);
            if (FoundVerseListLayout == null) {
                break missingId;
            }

            id = R.id.SearchMessage;
            TextView SearchMessage = ViewBindings.findChildViewById(rootView, id);
            if (SearchMessage == null) {
                break missingId;
            }

            id = R.id.SearchProgress;
            ProgressBar SearchProgress = ViewBindings.findChildViewById(rootView, id);
            if (SearchProgress == null) {
                break missingId;
            }

            id = R.id.SearchScreenControlLayout;
            TableLayout SearchScreenControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (SearchScreenControlLayout == null) {
                break missingId;
            }

            return new SearchScreenActivityBinding((CoordinatorLayout) rootView, FoundBookSpinner,
                    FoundVerseList, FoundVerseListLayout, SearchMessage, SearchProgress,
                    SearchScreenControlLayout);
        }
        // getResourceName gives the full package:type/entry name, such as
        // com.calmevia.biblesources:id/SearchProgress when the progress bar is the first view
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
