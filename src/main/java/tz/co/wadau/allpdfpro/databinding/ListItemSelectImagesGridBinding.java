/*
 * Gives a grid image item's highlight layout and thumbnail image as typed fields on top of a
 * ConstraintLayout root. Inflating loads the layout, optionally adds it to a parent, and always
 * finishes in bind. Bind looks up the highlight first and the thumbnail second, and the first
 * missing one aborts with a NullPointerException carrying its resource name.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ListItemSelectImagesGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout highlightSelectedItem;

  @NonNull
  public final AppCompatImageView imageThumb;

  private ListItemSelectImagesGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout highlightSelectedItem, @NonNull AppCompatImageView imageThumb) {
    this.rootView = rootView;
    this.highlightSelectedItem = highlightSelectedItem;
    this.imageThumb = imageThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectImagesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectImagesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the item root for bind; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_select_images_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectImagesGridBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still naming the view that was not found.
    missingId: {
      id = R.id.highlight_selected_item;
      LinearLayout highlightSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (highlightSelectedItem == null) {
        break missingId;
      }

      id = R.id.image_thumb;
      AppCompatImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      return new ListItemSelectImagesGridBinding((ConstraintLayout) rootView, highlightSelectedItem,
          imageThumb);
    }
    // getResourceName yields the package:type/entry form of the id, and itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
