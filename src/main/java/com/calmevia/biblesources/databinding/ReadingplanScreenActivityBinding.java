/*
 * Binds the reading plan screen layout to typed fields, so callers reach its list, main layout and
 * calendar without looking each view up. Either inflate overload builds the layout and passes its
 * root to bind, and bind also accepts a root inflated elsewhere. bind checks the three required
 * children in a fixed order and stops at the first one absent, throwing an exception that names
 * its id. As a result, an instance exists only when all three children were found.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class ReadingplanScreenActivityBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final ListView ReadingPlanList;

    @NonNull public final LinearLayout ReadingPlanScreenMainLayout;

    @NonNull public final CalendarView calendar;

    private ReadingplanScreenActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ListView ReadingPlanList, @NonNull LinearLayout ReadingPlanScreenMainLayout,
            @NonNull CalendarView calendar) {
        this.rootView = rootView;
        this.ReadingPlanList = ReadingPlanList;
        this.ReadingPlanScreenMainLayout = ReadingPlanScreenMainLayout;
        this.calendar = calendar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadingplanScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadingplanScreenActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the layout's own root rather than
        // parent. Parent still supplies the layout params, and the view is attached by hand below
        // so that bind receives the right view.
        View root = inflater.inflate(R.layout.readingplan_screen_activity, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadingplanScreenActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, and
        // the code after the block turns that id into the error message.
        missingId: {
            id = R.id.ReadingPlanList;
            ListView ReadingPlanList = ViewBindings.findChildViewById(rootView, id);
            if (ReadingPlanList == null) {
                break missingId;
            }

            id = R.id.ReadingPlanScreenMainLayout;
            LinearLayout ReadingPlanScreenMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (ReadingPlanScreenMainLayout == null) {
                break missingId;
            }

            id = R.id.calendar;
            CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ReadingplanScreenActivityBinding((CoordinatorLayout) rootView, ReadingPlanList,
                    ReadingPlanScreenMainLayout, calendar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
