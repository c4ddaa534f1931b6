/*
 * Binds a stamp grid item whose one required child is the stamp image, on a ConstraintLayout root.
 * Inflate loads the layout and calls bind. Bind needs no labeled block, since its single lookup
 * either yields the image or throws a NullPointerException with the image's resource name.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ListItemStampGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgViewStamp;

  private ListItemStampGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgViewStamp) {
    this.rootView = rootView;
    this.imgViewStamp = imgViewStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStampGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStampGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than parent. addView attaches it
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_stamp_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStampGridBinding bind(@NonNull View rootView) {
    int id = R.id.img_view_stamp;
    AppCompatImageView imgViewStamp = ViewBindings.findChildViewById(rootView, id);
    if (imgViewStamp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException for any root type other than ConstraintLayout.
    return new ListItemStampGridBinding((ConstraintLayout) rootView, imgViewStamp);
  }
}
