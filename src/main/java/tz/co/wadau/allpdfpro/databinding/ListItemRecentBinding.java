/*
 * Wraps one inflated recent-file row so callers reach its icon, three text views, overflow image
 * and favorites image through typed fields instead of repeated lookups. Callers can inflate the
 * row layout and optionally add it to a parent, or bind a view they already hold. Both paths end
 * in bind, which resolves each child in a fixed order and builds the immutable holder. If any
 * required child is absent, bind throws a NullPointerException naming that child's resource, so a
 * holder is never built with a null field.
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

import tz.co.wadau.allpdfpro.R;

public final class ListItemRecentBinding implements ViewBinding {
  /**
   * Returned by getRoot; listContainer holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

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

  private ListItemRecentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout listContainer, @NonNull TextView modified,
      @NonNull AppCompatImageView overflow, @NonNull TextView size, @NonNull TextView title,
      @NonNull AppCompatImageView toggleFavorites) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated row rather than the parent, which bind
    // needs; parent is still used to build layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block reports exactly the
    // first child that was not found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view itself is the list container.
      ConstraintLayout listContainer = (ConstraintLayout) rootView;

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

      return new ListItemRecentBinding((ConstraintLayout) rootView, icon, listContainer, modified,
          overflow, size, title, toggleFavorites);
    }
    // Example: if icon and modified resolve but overflow does not, id is R.id.overflow here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
