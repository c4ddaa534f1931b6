/*
 * Holds typed references to the thumbnail image and the page-number text of a card-rooted page
 * item, resolved once so callers avoid repeated view lookups. The inflate overloads load the item
 * layout and hand the result to bind. Bind checks the image first and then the page number, and
 * throws a NullPointerException naming the first one not found.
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

public final class ListItemRubberStampPageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageThumb;

  @NonNull
  public final TextView pageNumber;

  private ListItemRubberStampPageBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageThumb, @NonNull TextView pageNumber) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.pageNumber = pageNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRubberStampPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRubberStampPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the card itself. When asked,
    // addView does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_rubber_stamp_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRubberStampPageBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast throws ClassCastException if the bound view's root is not a MaterialCardView; it
      // runs only after both children are found.
      return new ListItemRubberStampPageBinding((MaterialCardView) rootView, imageThumb,
          pageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
