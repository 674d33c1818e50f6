/*
 * Binds the main screen, whose root is a DrawerLayout, to its book list, home layout, open-last
 * button and navigation view. inflate creates the tree and passes the root to bind, which checks
 * each required child in turn and fails with the name of the first one absent. The drawer is not
 * looked up at all: it is the root view itself, cast and stored under two fields.
 */
package com.calmevia.biblesources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;
import com.google.android.material.navigation.NavigationView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ListView BookList;

  @NonNull
  public final LinearLayout HomeScreenMainLayout;

  @NonNull
  public final Button OpenLastButton;

  /**
   * Same object as rootView, exposed publicly so callers can work with the drawer without going
   * through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull ListView BookList,
      @NonNull LinearLayout HomeScreenMainLayout, @NonNull Button OpenLastButton,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.BookList = BookList;
    this.HomeScreenMainLayout = HomeScreenMainLayout;
    this.OpenLastButton = OpenLastButton;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so that bind always receives the DrawerLayout root
    // and not the parent group.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BookList;
      ListView BookList = ViewBindings.findChildViewById(rootView, id);
      if (BookList == null) {
        break missingId;
      }

      id = R.id.HomeScreenMainLayout;
      LinearLayout HomeScreenMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (HomeScreenMainLayout == null) {
        break missingId;
      }

      id = R.id.OpenLastButton;
      Button OpenLastButton = ViewBindings.findChildViewById(rootView, id);
      if (OpenLastButton == null) {
        break missingId;
      }

      // No lookup is done here, so id still holds R.id.OpenLastButton and this step cannot break
      // out of the block; a root that is not a DrawerLayout fails with ClassCastException instead.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The navigation view is checked last, so it is reported only when the three earlier views
      // are all present.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, BookList, HomeScreenMainLayout,
          OpenLastButton, drawerLayout, navView);
    }
    // Builds the error from the resource name of whichever ID was stored last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
