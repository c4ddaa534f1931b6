/*
 * Binds a page thumbnail card, exposing its image, its page-number text and the card root again as
 * thumbContainer. Inflation defers to bind, which looks up the image, then the page number, and
 * only afterwards casts the root. A missing child is therefore reported before any root type
 * mismatch.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tz.co.wadau.allpdfpro.R;

public final class ListItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageThumb;

  @NonNull
  public final TextView pageNumber;

  /**
   * Refers to the same MaterialCardView as rootView.
   */
  @NonNull
  public final MaterialCardView thumbContainer;

  private ListItemThumbnailBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageThumb, @NonNull TextView pageNumber,
      @NonNull MaterialCardView thumbContainer) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.pageNumber = pageNumber;
    this.thumbContainer = thumbContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its result is the card and not parent. addView
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the child that was not found, for example R.id.page_number when
    // the image exists but the text does not.
    missingId: {
      id = R.id.image_thumb;
      AppCompatImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      // The root view itself is the thumbnail container.
      MaterialCardView thumbContainer = (MaterialCardView) rootView;

      // rootView is cast again, so rootView and thumbContainer are one object.
      return new ListItemThumbnailBinding((MaterialCardView) rootView, imageThumb, pageNumber,
          thumbContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
