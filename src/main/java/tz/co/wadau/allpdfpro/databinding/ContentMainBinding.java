/*
 * Gives typed, nullable access to the views of the content_main layout: an app bar, a bottom
 * navigation bar, a side navigation view, a search view and a toolbar. AppBarMainBinding also
 * calls this bind to wrap the content_main child of its own tree. No lookup here is checked, so a
 * binding can be built for any view, and callers must test each field for null before using it.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind needs no cast and accepts a root of any type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final AppBarLayout appBarLayout;

  @Nullable
  public final BottomNavigationView bottomNavView;

  @Nullable
  public final NavigationView navView;

  @Nullable
  public final MaterialSearchView searchView;

  @Nullable
  public final Toolbar toolbar;

  private ContentMainBinding(@NonNull View rootView, @Nullable AppBarLayout appBarLayout,
      @Nullable BottomNavigationView bottomNavView, @Nullable NavigationView navView,
      @Nullable MaterialSearchView searchView, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavView = bottomNavView;
    this.navView = navView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters; the manual addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // None of these views is required; missing ones stay null.
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);

    BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView,
        R.id.bottom_nav_view);

    NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);

    MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, R.id.search_view);

    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

    // Never throws for a missing child; a view that has none of these ids yields a binding whose
    // five public fields are all null.
    return new ContentMainBinding(rootView, appBarLayout, bottomNavView, navView, searchView,
        toolbar);
  }
}
