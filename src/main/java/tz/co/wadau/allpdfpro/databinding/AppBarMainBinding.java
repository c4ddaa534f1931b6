/*
 * Holds typed references to the views of the app_bar_main layout so callers can reach them without
 * repeated lookups. An inflate overload builds the layout and passes its root to bind, which looks
 * up each child by id, wraps the content_main child in its own ContentMainBinding, and stores the
 * results. Every field is final and set once in the private constructor, so a binding stays tied
 * to the one view tree it was built from.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout in use has no child with this id; appBarLayout1, searchView and toolbar
   * follow the same rule.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @Nullable
  public final AppBarLayout appBarLayout1;

  /**
   * Binding for the nested content_main child; bind throws rather than leave this null.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  /**
   * Same object as rootView, since bind fills both from the same cast of the root.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @Nullable
  public final MaterialSearchView searchView;

  @Nullable
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppBarLayout appBarLayout, @Nullable AppBarLayout appBarLayout1,
      @NonNull ContentMainBinding contentMain, @NonNull ConstraintLayout coordinatorLayout,
      @Nullable MaterialSearchView searchView, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarLayout1 = appBarLayout1;
    this.contentMain = contentMain;
    this.coordinatorLayout = coordinatorLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout parameters while attaching is done by
    // hand below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Only content_main is required; the other views may be absent.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      return new AppBarMainBinding((ConstraintLayout) rootView, appBarLayout, appBarLayout1,
          binding_contentMain, coordinatorLayout, searchView, toolbar);
    }
    // The content_main check is the only one that breaks out of the block, so when this line runs
    // id holds the content_main id and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
