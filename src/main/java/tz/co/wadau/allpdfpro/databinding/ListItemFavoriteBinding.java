/*
 * Binds a favorites row rooted at a ConstraintLayout to typed fields for its icon, title, size,
 * modified label, overflow image and favorites toggle. inflate builds the row from
 * list_item_favorite and hands it to bind. bind resolves six children by id and reuses the root as
 * listContainer. The holder is built only after every lookup succeeds, so each public field is
 * non-null for the holder's whole lifetime.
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

public final class ListItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This field is the root itself, so getRoot() and listContainer return the same view.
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

  private ListItemFavoriteBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout_ attributes do not become layout params until the
   * row is added to a container.
   */
  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the result is the inflated row; attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    // Requires a non-null parent; with null it throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound view is not a ConstraintLayout, even though
      // icon has already been found.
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

      return new ListItemFavoriteBinding((ConstraintLayout) rootView, icon, listContainer, modified,
          overflow, size, title, toggleFavorites);
    }
    // Reached only by break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
