/*
 * Wraps the article screen layout, whose root is a CoordinatorLayout, and holds direct references
 * to its breadcrumb and content text views, its two linear layouts and its scroll view. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing view tree
 * to bind. Both paths end in bind, which resolves every child ID once and passes the results to
 * the private constructor. All fields are final, so a binding reflects the view tree as it was at
 * bind time.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmevia.biblesources.R;

public final class ArticleScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ArticleBreadCrumbs;

  @NonNull
  public final TextView ArticleContent;

  @NonNull
  public final LinearLayout ArticleScreenContentLayout;

  @NonNull
  public final LinearLayout ArticleScreenMainLayout;

  @NonNull
  public final ScrollView ArticleScrollView;

  private ArticleScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView ArticleBreadCrumbs, @NonNull TextView ArticleContent,
      @NonNull LinearLayout ArticleScreenContentLayout,
      @NonNull LinearLayout ArticleScreenMainLayout, @NonNull ScrollView ArticleScrollView) {
    this.rootView = rootView;
    this.ArticleBreadCrumbs = ArticleBreadCrumbs;
    this.ArticleContent = ArticleContent;
    this.ArticleScreenContentLayout = ArticleScreenContentLayout;
    this.ArticleScreenMainLayout = ArticleScreenMainLayout;
    this.ArticleScrollView = ArticleScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because the inflater would then return the parent rather than
    // the layout's own root, and bind needs the layout root. Passing parent still lets the
    // inflater build matching layout params. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.article_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleScreenActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was just found missing. The checks run in field order: if both ArticleContent and
    // ArticleScrollView are absent, only ArticleContent is reported.
    missingId: {
      id = R.id.ArticleBreadCrumbs;
      TextView ArticleBreadCrumbs = ViewBindings.findChildViewById(rootView, id);
      if (ArticleBreadCrumbs == null) {
        break missingId;
      }

      id = R.id.ArticleContent;
      TextView ArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (ArticleContent == null) {
        break missingId;
      }

      id = R.id.ArticleScreenContentLayout;
      LinearLayout ArticleScreenContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ArticleScreenContentLayout == null) {
        break missingId;
      }

      id = R.id.ArticleScreenMainLayout;
      LinearLayout ArticleScreenMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (ArticleScreenMainLayout == null) {
        break missingId;
      }

      id = R.id.ArticleScrollView;
      ScrollView ArticleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ArticleScrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a CoordinatorLayout, even
      // when every child was found.
      return new ArticleScreenActivityBinding((CoordinatorLayout) rootView, ArticleBreadCrumbs,
          ArticleContent, ArticleScreenContentLayout, ArticleScreenMainLayout, ArticleScrollView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its package:id/name
    // form, for example ending in id/ArticleContent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
