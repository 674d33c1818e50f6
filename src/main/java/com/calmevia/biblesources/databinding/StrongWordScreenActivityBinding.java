/*
 * Binds the Strong word screen layout to typed fields for its content text, content layout and
 * scroll view, plus the root LinearLayout, which also serves as StrongWordScreenMainLayout. The
 * inflate overloads create the layout and call bind, which also accepts a root inflated elsewhere.
 * bind requires three children by id, in the order content text, content layout, scroll view. It
 * reports the first missing one by throwing a NullPointerException with that view's resource name.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class StrongWordScreenActivityBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView StrongWordContent;

    @NonNull public final LinearLayout StrongWordScreenContentLayout;

    @NonNull public final LinearLayout StrongWordScreenMainLayout;

    @NonNull public final ScrollView StrongWordScrollView;

    private StrongWordScreenActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView StrongWordContent,
            @NonNull LinearLayout StrongWordScreenContentLayout,
            @NonNull LinearLayout StrongWordScreenMainLayout,
            @NonNull ScrollView StrongWordScrollView) {
        this.rootView = rootView;
        this.StrongWordContent = StrongWordContent;
        this.StrongWordScreenContentLayout = StrongWordScreenContentLayout;
        this.StrongWordScreenMainLayout = StrongWordScreenMainLayout;
        this.StrongWordScrollView = StrongWordScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StrongWordScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StrongWordScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and only added to parent afterwards, so bind always
        // receives the layout root itself.
        View root = inflater.inflate(R.layout.strong_word_screen_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StrongWordScreenActivityBinding bind(@NonNull View rootView) {
        int id;
        // The cast of the root sits between the second and third lookups. A root that is not a
        // LinearLayout but has the first two children therefore fails with ClassCastException
        // before the scroll view is checked.
        missingId: {
            id = R.id.StrongWordContent;
            TextView StrongWordContent = ViewBindings.findChildViewById(rootView, id);
            if (StrongWordContent == null) {
                break missingId;
            }

            id = R.id.StrongWordScreenContentLayout;
            LinearLayout StrongWordScreenContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (StrongWordScreenContentLayout == null) {
                break missingId;
            }

            // The main layout is the root view itself
            LinearLayout StrongWordScreenMainLayout = (LinearLayout) rootView;
            // For example, if only the scroll view is missing, id ends as
            // R.id.StrongWordScrollView after the first two lookups have succeeded, and the
            // message names that view.
            id = R.id.StrongWordScrollView;
            ScrollView StrongWordScrollView = ViewBindings.findChildViewById(rootView, id);
            if (StrongWordScrollView == null) {
                break missingId;
            }

            return new StrongWordScreenActivityBinding((LinearLayout) rootView, StrongWordContent,
                    StrongWordScreenContentLayout, StrongWordScreenMainLayout, StrongWordScrollView);
        }
        // This point is reached only through a break, so id always holds the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
