/*
 * Binds the activity_main layout, whose root FrameLayout also serves as the activity container.
 * Unlike the other bindings, only the main app bar is required. The drawer layout and navigation
 * view are looked up but kept even when null. The app bar is an included layout turned into a
 * nested AppBarMainBinding. Callers must null-check drawerLayout and navView before use.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import tz.co.wadau.allpdfpro.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final FrameLayout activityContainer;

  @Nullable
  public final DrawerLayout drawerLayout;

  /**
   * A nested binding rather than a view, so its children are reached through mainAppBar's own
   * fields.
   */
  @NonNull
  public final AppBarMainBinding mainAppBar;

  @Nullable
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer, @Nullable DrawerLayout drawerLayout,
      @NonNull AppBarMainBinding mainAppBar, @Nullable NavigationView navView) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.drawerLayout = drawerLayout;
    this.mainAppBar = mainAppBar;
    this.navView = navView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout activityContainer = (FrameLayout) rootView;

      // Drawer and navigation view are optional; only the app bar is required.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_app_bar;
      View mainAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppBar == null) {
        break missingId;
      }
      // Runs only after the included root was found; any exception thrown inside propagates
      // unchanged from here.
      AppBarMainBinding binding_mainAppBar = AppBarMainBinding.bind(mainAppBar);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);

      return new ActivityMainBinding((FrameLayout) rootView, activityContainer, drawerLayout,
          binding_mainAppBar, navView);
    }
    // Reached only when main_app_bar is missing, because the drawer and navigation lookups never
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
