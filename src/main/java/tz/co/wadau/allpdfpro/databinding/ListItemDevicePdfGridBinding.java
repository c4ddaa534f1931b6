/*
 * Maps the grid variant of the device PDF row to typed fields: a MaterialCardView root holding a
 * separately found ConstraintLayout container. inflate produces the view tree and passes it to
 * bind. bind searches seven child ids in a fixed order, and the private constructor stores them
 * together with the root. Any missing child stops binding with a NullPointerException carrying its
 * resource name.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tz.co.wadau.allpdfpro.R;

public final class ListItemDevicePdfGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Unlike ListItemDevicePdfBinding, this container is a child of the card found by the
   * list_container id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final TextView modified;

  @NonNull
  public final AppCompatImageView overflow;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView toggleFavorites;

  private ListItemDevicePdfGridBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout listContainer,
      @NonNull TextView modified, @NonNull AppCompatImageView overflow, @NonNull TextView size,
      @NonNull TextView title, @NonNull AppCompatImageView toggleFavorites) {
    this.rootView = rootView;
    this.icon = icon;
    this.listContainer = listContainer;
    this.modified = modified;
    this.overflow = overflow;
    this.size = size;
    this.title = title;
    this.toggleFavorites = toggleFavorites;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDevicePdfGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, while attaching is done by hand below. A true attachToParent
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static ListItemDevicePdfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; inflate returns the parent
    // instead when told to attach.
    View root = inflater.inflate(R.layout.list_item_device_pdf_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDevicePdfGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A layout whose ConstraintLayout is the root itself would fail here, because
      // findChildViewById searches only below rootView.
      id = R.id.list_container;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.modified;
      TextView modified = ViewBindings.findChildViewById(rootView, id);
      if (modified == null) {
        break missingId;
      }

      id = R.id.overflow;
      AppCompatImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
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

      id = R.id.toggle_favorites;
      AppCompatImageView toggleFavorites = ViewBindings.findChildViewById(rootView, id);
      if (toggleFavorites == null) {
        break missingId;
      }

      // Only the root needs a cast, and it throws ClassCastException if the root is not a
      // MaterialCardView.
      return new ListItemDevicePdfGridBinding((MaterialCardView) rootView, icon, listContainer,
          modified, overflow, size, title, toggleFavorites);
    }
    // For example, a tree lacking both overflow and size reports overflow, because its id was
    // assigned first and the break leaves id unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
