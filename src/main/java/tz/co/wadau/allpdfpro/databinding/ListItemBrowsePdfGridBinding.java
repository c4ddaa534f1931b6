/*
 * Holds typed references to the views of the list_item_browse_pdf_grid layout, so callers can skip
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id and stops with the missing view's resource name on the first failure. Only when
 * every child is found does it create the immutable holder, whose root is a MaterialCardView.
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

public final class ListItemBrowsePdfGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so the card root doubles as the container.
   */
  @NonNull
  public final MaterialCardView listContainer;

  @NonNull
  public final TextView modified;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ListItemBrowsePdfGridBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView listContainer,
      @NonNull TextView modified, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.listContainer = listContainer;
    this.modified = modified;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrowsePdfGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, then attaches by hand
   * afterwards. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ListItemBrowsePdfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_browse_pdf_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrowsePdfGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView, this throws ClassCastException before the remaining
      // lookups run.
      MaterialCardView listContainer = (MaterialCardView) rootView;

      id = R.id.modified;
      TextView modified = ViewBindings.findChildViewById(rootView, id);
      if (modified == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemBrowsePdfGridBinding((MaterialCardView) rootView, icon, listContainer,
          modified, size, title);
    }
    // This is reached only by break, and id still holds the last id tried. For example, if
    // modified and size are both absent, modified is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
