/*
 * Binds the activity_organize_images layout. Its RelativeLayout root holds a toolbar, a recycler
 * view with a progress bar, a save floating action button, and an info panel with a close icon,
 * PDF icon, header text and inner wrapper. inflate builds the tree and calls bind, which looks up
 * all nine children in a fixed order and only then wraps them, so every public field is non-null
 * on a returned binding. The first missing id stops the lookup and is reported by name in a
 * NullPointerException.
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

public final class ActivityOrganizeImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final AppCompatImageView infoClose;

  /**
   * Although it has the same type as the root, this is found by its own id among the root's
   * descendants, so it is a separate view from rootView.
   */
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
   * Private; only bind creates instances, after checking each argument.
   */
  private ActivityOrganizeImagesBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrganizeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_organize_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizeImagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fab_save, info_close, info_tap_more_options, pdf_header, pdf_icon,
    // pdf_inner_wrapper, the progress bar, the recycler view and the toolbar. With pdf_icon and
    // the toolbar both missing, id still holds pdf_icon when the break fires, so that is the name
    // reported.
    missingId: {
      id = R.id.fab_save;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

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

      // The RelativeLayout cast comes last, so a root of another type throws ClassCastException
      // only after all nine ids resolved.
      return new ActivityOrganizeImagesBinding((RelativeLayout) rootView, fabSave, infoClose,
          infoTapMoreOptions, pdfHeader, pdfIcon, pdfInnerWrapper, progressBarOrganizePages,
          recyclerViewOrganizePages, toolbarOrganizePages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
