/*
 * Binds a card-rooted PDF grid item, exposing its icon, a selected-page image, modified, size and
 * title texts, and the card root again as listContainer. Inflate loads the grid layout and defers
 * to bind. Bind checks icon, then casts the root, then checks modified, selectedPage, size and
 * title in that order. The first absent child ends bind with a NullPointerException naming its
 * resource, and a root that is not a MaterialCardView fails with ClassCastException once icon has
 * been found.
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

public final class ListItemSelectPdfGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Same instance as rootView, so changes made through either name affect the one card.
   */
  @NonNull
  public final MaterialCardView listContainer;

  @NonNull
  public final TextView modified;

  @NonNull
  public final AppCompatImageView selectedPage;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ListItemSelectPdfGridBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView listContainer,
      @NonNull TextView modified, @NonNull AppCompatImageView selectedPage, @NonNull TextView size,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.listContainer = listContainer;
    this.modified = modified;
    this.selectedPage = selectedPage;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectPdfGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card without container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectPdfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the result is the card, which bind casts. With
    // attachToParent true, addView adds the card and parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_select_pdf_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectPdfGridBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks selected_page, icon and modified still resolve, id is
    // R.id.selected_page at the break, and the exception names that id.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view itself is the list container.
      MaterialCardView listContainer = (MaterialCardView) rootView;

      id = R.id.modified;
      TextView modified = ViewBindings.findChildViewById(rootView, id);
      if (modified == null) {
        break missingId;
      }

      id = R.id.selected_page;
      AppCompatImageView selectedPage = ViewBindings.findChildViewById(rootView, id);
      if (selectedPage == null) {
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

      return new ListItemSelectPdfGridBinding((MaterialCardView) rootView, icon, listContainer,
          modified, selectedPage, size, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
