/*
 * Binds the activity_file_browser layout, exposing its toolbar and the FrameLayout container for
 * the file list under a LinearLayout root. bind checks both children and throws with the missing
 * resource name if either is absent, so the two public fields are never null.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivityFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fileListContainer;

  @NonNull
  public final Toolbar toolbarFileBrowser;

  private ActivityFileBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fileListContainer, @NonNull Toolbar toolbarFileBrowser) {
    this.rootView = rootView;
    this.fileListContainer = fileListContainer;
    this.toolbarFileBrowser = toolbarFileBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the view is attached manually below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBrowserBinding bind(@NonNull View rootView) {
    int id;
    // There are two checks, and a missing file_list_container is reported before
    // toolbar_file_browser is even looked up.
    missingId: {
      id = R.id.file_list_container;
      FrameLayout fileListContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileListContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_file_browser;
      Toolbar toolbarFileBrowser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFileBrowser == null) {
        break missingId;
      }

      return new ActivityFileBrowserBinding((LinearLayout) rootView, fileListContainer,
          toolbarFileBrowser);
    }
    // The message joins a fixed prefix with the name getResourceName returns, in its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
