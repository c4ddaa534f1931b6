/*
 * Provides typed fields for a page cell in an organize-pages grid: a thumbnail, a page number, a
 * highlight container and a RelativeLayout wrapper, all under a LinearLayout root. inflate creates
 * the cell from its layout and passes it to bind. bind checks four child ids in order and throws
 * with the name of the first one missing. The root is never looked up; it is only cast and stored.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ListItemOrganizePagesGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a child by id, so it is a different view from the LinearLayout root even though both
   * have that type.
   */
  @NonNull
  public final LinearLayout highlightSelectedItem;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final AppCompatImageView pdfThumbnail;

  @NonNull
  public final RelativeLayout pdfWrapper;

  private ListItemOrganizePagesGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout highlightSelectedItem, @NonNull TextView pageNumber,
      @NonNull AppCompatImageView pdfThumbnail, @NonNull RelativeLayout pdfWrapper) {
    this.rootView = rootView;
    this.highlightSelectedItem = highlightSelectedItem;
    this.pageNumber = pageNumber;
    this.pdfThumbnail = pdfThumbnail;
    this.pdfWrapper = pdfWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrganizePagesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params and attaches by hand afterwards, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ListItemOrganizePagesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_organize_pages_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrganizePagesGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // The labeled block lets every failed lookup share one error path below; the block can only be
    // left by break or by the return at its end.
    missingId: {
      id = R.id.highlight_selected_item;
      LinearLayout highlightSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (highlightSelectedItem == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pdf_thumbnail;
      AppCompatImageView pdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumbnail == null) {
        break missingId;
      }

      id = R.id.pdf_wrapper;
      RelativeLayout pdfWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfWrapper == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ListItemOrganizePagesGridBinding((LinearLayout) rootView, highlightSelectedItem,
          pageNumber, pdfThumbnail, pdfWrapper);
    }
    // For example, if only pdf_wrapper is missing, the three earlier lookups pass and the message
    // names pdf_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
