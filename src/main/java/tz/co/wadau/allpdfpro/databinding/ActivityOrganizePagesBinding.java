/*
 * Binds the activity_organize_pages layout to typed fields. It uses the same nine ids and view
 * types as ActivityOrganizeMergePdfBinding, but inflates a different layout resource. inflate
 * creates the tree and always routes through bind. bind resolves each required view by id and
 * either returns a fully populated instance or throws naming the first id it could not find.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tz.co.wadau.allpdfpro.R;

/**
 * The fields are final and fixed at construction, so the binding always reflects the tree it was
 * built from, even if views are later removed from that tree.
 */
public final class ActivityOrganizePagesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final AppCompatImageView infoClose;

  @NonNull
  public final RelativeLayout infoTapMoreOptions;

  @NonNull
  public final TextView pdfHeader;

  @NonNull
  public final AppCompatImageView pdfIcon;

  @NonNull
  public final LinearLayout pdfInnerWrapper;

  @NonNull
  public final ProgressBar progressBarOrganizePages;

  @NonNull
  public final RecyclerView recyclerViewOrganizePages;

  @NonNull
  public final Toolbar toolbarOrganizePages;

  /**
   * Only bind calls this, once every view is known to be present. That is why all parameters can
   * be marked NonNull.
   */
  private ActivityOrganizePagesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabSave, @NonNull AppCompatImageView infoClose,
      @NonNull RelativeLayout infoTapMoreOptions, @NonNull TextView pdfHeader,
      @NonNull AppCompatImageView pdfIcon, @NonNull LinearLayout pdfInnerWrapper,
      @NonNull ProgressBar progressBarOrganizePages,
      @NonNull RecyclerView recyclerViewOrganizePages, @NonNull Toolbar toolbarOrganizePages) {
    this.rootView = rootView;
    this.fabSave = fabSave;
    this.infoClose = infoClose;
    this.infoTapMoreOptions = infoTapMoreOptions;
    this.pdfHeader = pdfHeader;
    this.pdfIcon = pdfIcon;
    this.pdfInnerWrapper = pdfInnerWrapper;
    this.progressBarOrganizePages = progressBarOrganizePages;
    this.recyclerViewOrganizePages = recyclerViewOrganizePages;
    this.toolbarOrganizePages = toolbarOrganizePages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root; bind depends on that to find its children.
    View root = inflater.inflate(R.layout.activity_organize_pages, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizePagesBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; the error path below reads it to report which view is
    // missing.
    int id;
    // Breaking out of this block is the only way to reach the exception; a full pass returns a
    // binding from inside it.
    missingId: {
      id = R.id.fab_save;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      // Example: with fab_save present and info_close absent, the break leaves id at
      // R.id.info_close. The thrown message then names info_close, and info_tap_more_options
      // onward are never looked up.
      id = R.id.info_close;
      AppCompatImageView infoClose = ViewBindings.findChildViewById(rootView, id);
      if (infoClose == null) {
        break missingId;
      }

      id = R.id.info_tap_more_options;
      RelativeLayout infoTapMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (infoTapMoreOptions == null) {
        break missingId;
      }

      id = R.id.pdf_header;
      TextView pdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (pdfHeader == null) {
        break missingId;
      }

      id = R.id.pdf_icon;
      AppCompatImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.pdf_inner_wrapper;
      LinearLayout pdfInnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfInnerWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar_organize_pages;
      ProgressBar progressBarOrganizePages = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOrganizePages == null) {
        break missingId;
      }

      id = R.id.recycler_view_organize_pages;
      RecyclerView recyclerViewOrganizePages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrganizePages == null) {
        break missingId;
      }

      id = R.id.toolbar_organize_pages;
      Toolbar toolbarOrganizePages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrganizePages == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is another type. That failure is separate from the missing-view error below.
      return new ActivityOrganizePagesBinding((RelativeLayout) rootView, fabSave, infoClose,
          infoTapMoreOptions, pdfHeader, pdfIcon, pdfInnerWrapper, progressBarOrganizePages,
          recyclerViewOrganizePages, toolbarOrganizePages);
    }
    // Resolves the failing id to its full resource name for the message. If several views are
    // missing, only the first in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
