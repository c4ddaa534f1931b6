/*
 * Gives typed access to an image grid cell inside a MaterialCardView: a thumbnail, a page number
 * label and a selection marker. inflate creates the cell, and bind finds the three children by id
 * in turn. bind builds the holder only when all three exist; otherwise it throws with the missing
 * id's name.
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

public final class ListItemDirectoryImageGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageThumb;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final AppCompatImageView selectedPage;

  /**
   * Reachable only from bind, so each stored view has already passed a null check.
   */
  private ListItemDirectoryImageGridBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageThumb, @NonNull TextView pageNumber,
      @NonNull AppCompatImageView selectedPage) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.pageNumber = pageNumber;
    this.selectedPage = selectedPage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDirectoryImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Attaching happens only through addView
   * below, which needs a non-null parent.
   */
  @NonNull
  public static ListItemDirectoryImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_directory_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDirectoryImageGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // id is reassigned before each lookup, so when a break jumps out it names the view that was
    // not found; for example, a missing page_number leaves id at R.id.page_number.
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

      id = R.id.selected_page;
      AppCompatImageView selectedPage = ViewBindings.findChildViewById(rootView, id);
      if (selectedPage == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups pass.
      return new ListItemDirectoryImageGridBinding((MaterialCardView) rootView, imageThumb,
          pageNumber, selectedPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
