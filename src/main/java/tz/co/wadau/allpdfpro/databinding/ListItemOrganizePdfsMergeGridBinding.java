/*
 * Gives typed access to a merge-selection grid cell, rooted at a LinearLayout, that shows a file
 * name, a thumbnail, a highlight container and a wrapper. Callers use inflate to create a cell, or
 * bind to wrap one already inflated. Both paths end in bind, which checks all four children before
 * calling the private constructor.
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

public final class ListItemOrganizePdfsMergeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout highlightSelectedItem;

  @NonNull
  public final AppCompatImageView pdfThumbnail;

  @NonNull
  public final RelativeLayout pdfWrapper;

  /**
   * Stores the views as given. Non-null values are guaranteed by bind's checks, not by the
   * constructor.
   */
  private ListItemOrganizePdfsMergeGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileName, @NonNull LinearLayout highlightSelectedItem,
      @NonNull AppCompatImageView pdfThumbnail, @NonNull RelativeLayout pdfWrapper) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.highlightSelectedItem = highlightSelectedItem;
    this.pdfThumbnail = pdfThumbnail;
    this.pdfWrapper = pdfWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, giving a detached cell with no layout params
   * taken from a parent.
   */
  @NonNull
  public static ListItemOrganizePdfsMergeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrganizePdfsMergeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the cell root, which bind needs; with true,
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.list_item_organize_pdfs_merge_grid, parent, false);
    // This branch dereferences parent, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrganizePdfsMergeGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Lookups run in the order file_name, highlight_selected_item, pdf_thumbnail, pdf_wrapper, and
    // that order decides which id is named when several are missing.
    missingId: {
      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.highlight_selected_item;
      LinearLayout highlightSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (highlightSelectedItem == null) {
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

      return new ListItemOrganizePdfsMergeGridBinding((LinearLayout) rootView, fileName,
          highlightSelectedItem, pdfThumbnail, pdfWrapper);
    }
    // The message uses the resource name, so it reads in package:type/name form rather than as a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
