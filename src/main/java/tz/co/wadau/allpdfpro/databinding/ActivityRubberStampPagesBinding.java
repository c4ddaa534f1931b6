/*
 * Binds the views of the activity_rubber_stamp_pages layout into typed fields: a ConstraintLayout
 * root, one RecyclerView and one Toolbar. Both inflate overloads end in bind. bind looks up each
 * child by ID in a fixed order and either builds the instance or throws naming the first ID it
 * could not find. So once an instance exists, every public field is non-null.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivityRubberStampPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSelectImages;

  @NonNull
  public final Toolbar toolbarSelectImages;

  private ActivityRubberStampPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSelectImages, @NonNull Toolbar toolbarSelectImages) {
    this.rootView = rootView;
    this.recyclerViewSelectImages = recyclerViewSelectImages;
    this.toolbarSelectImages = toolbarSelectImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubberStampPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubberStampPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. Attaching happens separately below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_rubber_stamp_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubberStampPagesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. For example, if
    // only the toolbar is absent, the message names the entry ending in id/toolbar_select_images.
    missingId: {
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

      return new ActivityRubberStampPagesBinding((ConstraintLayout) rootView,
          recyclerViewSelectImages, toolbarSelectImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
