/*
 * Binds one row of the PDF browse list, whose ConstraintLayout root holds an icon and the
 * modified, size and title TextViews. inflate builds R.layout.list_item_browse_pdf and passes it
 * to bind. listContainer is not searched for; bind takes it from the root, so listContainer and
 * getRoot refer to the same view. A missing child ends in a NullPointerException that names the
 * first absent resource.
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

public final class ListItemBrowsePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * The same object as rootView. It is set by a cast in bind, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final TextView modified;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ListItemBrowsePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout listContainer,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrowsePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrowsePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it returns the row root, and parent only supplies layout
    // params. Attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_browse_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrowsePdfBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs after the icon check but before the text lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, even if a later view is also missing.
      ConstraintLayout listContainer = (ConstraintLayout) rootView;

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

      return new ListItemBrowsePdfBinding((ConstraintLayout) rootView, icon, listContainer,
          modified, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
