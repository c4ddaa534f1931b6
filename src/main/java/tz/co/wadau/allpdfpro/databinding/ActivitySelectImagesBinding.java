/*
 * Turns an inflated activity_select_images layout into an object holding typed references to its
 * ConstraintLayout root, progress bar, RecyclerView, AppCompatSpinner and Toolbar. inflate creates
 * the view tree and delegates to bind. bind resolves the four children by resource ID one after
 * another and succeeds only if all are present. Callers then reach the widgets through the public
 * final fields and pass getRoot to setContentView or a parent container.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivitySelectImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarSelectImages;

  @NonNull
  public final RecyclerView recyclerViewSelectImages;

  @NonNull
  public final AppCompatSpinner spinnerImgDirectories;

  @NonNull
  public final Toolbar toolbarSelectImages;

  private ActivitySelectImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSelectImages,
      @NonNull RecyclerView recyclerViewSelectImages,
      @NonNull AppCompatSpinner spinnerImgDirectories, @NonNull Toolbar toolbarSelectImages) {
    this.rootView = rootView;
    this.progressBarSelectImages = progressBarSelectImages;
    this.recyclerViewSelectImages = recyclerViewSelectImages;
    this.spinnerImgDirectories = spinnerImgDirectories;
    this.toolbarSelectImages = toolbarSelectImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_select_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progress bar, recycler view, spinner, toolbar, and the first null
    // breaks out with id still set to that lookup. For example, if both spinner_img_directories
    // and toolbar_select_images are missing, only the spinner is reported.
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

      id = R.id.spinner_img_directories;
      AppCompatSpinner spinnerImgDirectories = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImgDirectories == null) {
        break missingId;
      }

      id = R.id.toolbar_select_images;
      Toolbar toolbarSelectImages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectImages == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type raises
      // ClassCastException here instead of the missing-ID error.
      return new ActivitySelectImagesBinding((ConstraintLayout) rootView, progressBarSelectImages,
          recyclerViewSelectImages, spinnerImgDirectories, toolbarSelectImages);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if these resources do not define that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
