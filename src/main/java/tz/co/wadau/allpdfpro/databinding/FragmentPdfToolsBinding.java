/*
 * Wraps the view tree of the PDF tools screen and holds typed references to its thirteen
 * LinearLayout tool entries, so callers can reach each entry without a lookup of their own. An
 * instance comes from inflate, which builds the tree from R.layout.fragment_pdf_tools and passes
 * it to bind, or from bind called directly on a tree the caller already has. bind finds every
 * field before the constructor runs, so an instance exists only when all thirteen views were found
 * and the root is a ConstraintLayout. The fields are final and set once, and the binding keeps no
 * other state.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class FragmentPdfToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolCompress;

  @NonNull
  public final LinearLayout toolEditMetadata;

  @NonNull
  public final LinearLayout toolExtractImages;

  @NonNull
  public final LinearLayout toolExtractText;

  @NonNull
  public final LinearLayout toolImagesToPdf;

  @NonNull
  public final LinearLayout toolMerge;

  @NonNull
  public final LinearLayout toolOrganizePages;

  @NonNull
  public final LinearLayout toolPageNumbers;

  @NonNull
  public final LinearLayout toolProtect;

  @NonNull
  public final LinearLayout toolSaveAsPictures;

  @NonNull
  public final LinearLayout toolSplit;

  @NonNull
  public final LinearLayout toolStamp;

  @NonNull
  public final LinearLayout toolUnprotect;

  /**
   * Private, so instances come only through bind, which passes in views it has already checked are
   * not null.
   */
  private FragmentPdfToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolCompress, @NonNull LinearLayout toolEditMetadata,
      @NonNull LinearLayout toolExtractImages, @NonNull LinearLayout toolExtractText,
      @NonNull LinearLayout toolImagesToPdf, @NonNull LinearLayout toolMerge,
      @NonNull LinearLayout toolOrganizePages, @NonNull LinearLayout toolPageNumbers,
      @NonNull LinearLayout toolProtect, @NonNull LinearLayout toolSaveAsPictures,
      @NonNull LinearLayout toolSplit, @NonNull LinearLayout toolStamp,
      @NonNull LinearLayout toolUnprotect) {
    this.rootView = rootView;
    this.toolCompress = toolCompress;
    this.toolEditMetadata = toolEditMetadata;
    this.toolExtractImages = toolExtractImages;
    this.toolExtractText = toolExtractText;
    this.toolImagesToPdf = toolImagesToPdf;
    this.toolMerge = toolMerge;
    this.toolOrganizePages = toolOrganizePages;
    this.toolPageNumbers = toolPageNumbers;
    this.toolProtect = toolProtect;
    this.toolSaveAsPictures = toolSaveAsPictures;
    this.toolSplit = toolSplit;
    this.toolStamp = toolStamp;
    this.toolUnprotect = toolUnprotect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so it returns the layout root and the parent only
    // supplies layout params. Attaching is done by hand below. If attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pdf_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID of the view that
      // was not found, which the code after the block reports.
      id = R.id.tool_compress;
      LinearLayout toolCompress = ViewBindings.findChildViewById(rootView, id);
      if (toolCompress == null) {
        break missingId;
      }

      id = R.id.tool_edit_metadata;
      LinearLayout toolEditMetadata = ViewBindings.findChildViewById(rootView, id);
      if (toolEditMetadata == null) {
        break missingId;
      }

      id = R.id.tool_extract_images;
      LinearLayout toolExtractImages = ViewBindings.findChildViewById(rootView, id);
      if (toolExtractImages == null) {
        break missingId;
      }

      id = R.id.tool_extract_text;
      LinearLayout toolExtractText = ViewBindings.findChildViewById(rootView, id);
      if (toolExtractText == null) {
        break missingId;
      }

      id = R.id.tool_images_to_pdf;
      LinearLayout toolImagesToPdf = ViewBindings.findChildViewById(rootView, id);
      if (toolImagesToPdf == null) {
        break missingId;
      }

      id = R.id.tool_merge;
      LinearLayout toolMerge = ViewBindings.findChildViewById(rootView, id);
      if (toolMerge == null) {
        break missingId;
      }

      id = R.id.tool_organize_pages;
      LinearLayout toolOrganizePages = ViewBindings.findChildViewById(rootView, id);
      if (toolOrganizePages == null) {
        break missingId;
      }

      id = R.id.tool_page_numbers;
      LinearLayout toolPageNumbers = ViewBindings.findChildViewById(rootView, id);
      if (toolPageNumbers == null) {
        break missingId;
      }

      id = R.id.tool_protect;
      LinearLayout toolProtect = ViewBindings.findChildViewById(rootView, id);
      if (toolProtect == null) {
        break missingId;
      }

      id = R.id.tool_save_as_pictures;
      LinearLayout toolSaveAsPictures = ViewBindings.findChildViewById(rootView, id);
      if (toolSaveAsPictures == null) {
        break missingId;
      }

      id = R.id.tool_split;
      LinearLayout toolSplit = ViewBindings.findChildViewById(rootView, id);
      if (toolSplit == null) {
        break missingId;
      }

      id = R.id.tool_stamp;
      LinearLayout toolStamp = ViewBindings.findChildViewById(rootView, id);
      if (toolStamp == null) {
        break missingId;
      }

      id = R.id.tool_unprotect;
      LinearLayout toolUnprotect = ViewBindings.findChildViewById(rootView, id);
      if (toolUnprotect == null) {
        break missingId;
      }

      return new FragmentPdfToolsBinding((ConstraintLayout) rootView, toolCompress, toolEditMetadata,
          toolExtractImages, toolExtractText, toolImagesToPdf, toolMerge, toolOrganizePages,
          toolPageNumbers, toolProtect, toolSaveAsPictures, toolSplit, toolStamp, toolUnprotect);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
