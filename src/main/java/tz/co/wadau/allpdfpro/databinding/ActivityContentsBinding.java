/*
 * Wraps the activity_contents layout so callers get typed references to its tab layout, toolbar,
 * app bar wrapper and view pager instead of looking them up by id. Either inflate overload builds
 * the view tree and passes it to bind. bind finds each required child and constructs the binding
 * around the LinearLayout root only when all four exist. A missing child ends in a
 * NullPointerException naming the resource, so a returned binding holds no null views.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tz.co.wadau.allpdfpro.R;

public final class ActivityContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutBookmark;

  @NonNull
  public final Toolbar toolbarContents;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  @NonNull
  public final ViewPager viewPagerContents;

  private ActivityContentsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutBookmark, @NonNull Toolbar toolbarContents,
      @NonNull AppBarLayout toolbarWrapper, @NonNull ViewPager viewPagerContents) {
    this.rootView = rootView;
    this.tabLayoutBookmark = tabLayoutBookmark;
    this.toolbarContents = toolbarContents;
    this.toolbarWrapper = toolbarWrapper;
    this.viewPagerContents = viewPagerContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout
    // parameters from the parent without adding the view. The add happens below only when asked,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id of the first
    // missing view. With both tab_layout_bookmark and toolbar__contents absent, the message names
    // tab_layout_bookmark.
    missingId: {
      id = R.id.tab_layout_bookmark;
      TabLayout tabLayoutBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBookmark == null) {
        break missingId;
      }

      id = R.id.toolbar__contents;
      Toolbar toolbarContents = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContents == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      AppBarLayout toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      id = R.id.view_pager_contents;
      ViewPager viewPagerContents = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContents == null) {
        break missingId;
      }

      return new ActivityContentsBinding((LinearLayout) rootView, tabLayoutBookmark,
          toolbarContents, toolbarWrapper, viewPagerContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
