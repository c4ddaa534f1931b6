/*
 * Gives typed access to the progress bar, recycler view and toolbar of the
 * activity_directory_images layout, whose root is a ConstraintLayout. inflate builds the tree and
 * hands it to bind. bind looks up each of the three required children in turn and returns a
 * binding only when all are found; otherwise it throws with the resource name of the first one
 * missing.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivityDirectoryImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarSelectImages;

  @NonNull
  public final RecyclerView recyclerViewSelectImages;

  @NonNull
  public final Toolbar toolbarSelectImages;

  private ActivityDirectoryImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSelectImages,
      @NonNull RecyclerView recyclerViewSelectImages, @NonNull Toolbar toolbarSelectImages) {
    this.rootView = rootView;
    this.progressBarSelectImages = progressBarSelectImages;
    this.recyclerViewSelectImages = recyclerViewSelectImages;
    this.toolbarSelectImages = toolbarSelectImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to bind, so its layout parameters and parent are
    // whatever inflate or the caller set up.
    return rootView;
  }

  @NonNull
  public static ActivityDirectoryImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectoryImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_directory_images, parent, false);
    // With attachToParent true and parent null this throws NullPointerException, since the null
    // check is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectoryImagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run progress bar, recycler view, toolbar; that order decides which missing id is
    // reported.
    missingId: {
      id = R.id.progress_bar_select_images;
      ProgressBar progressBarSelectImages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSelectImages == null) {
        break missingId;
      }

      id = R.id.recycler_view_select_images;
      RecyclerView recyclerViewSelectImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectImages == null) {
        break missingId;
      }

      id = R.id.toolbar_select_images;
      Toolbar toolbarSelectImages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectImages == null) {
        break missingId;
      }

      return new ActivityDirectoryImagesBinding((ConstraintLayout) rootView,
          progressBarSelectImages, recyclerViewSelectImages, toolbarSelectImages);
    }
    // getResourceName converts the stored numeric id into the resource name used in the message;
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
