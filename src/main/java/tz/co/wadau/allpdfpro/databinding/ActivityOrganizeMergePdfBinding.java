/*
 * Gives typed access to the views of the activity_organize_merge_pdf layout. inflate builds the
 * view tree and hands its root to bind. bind looks up nine required child views by id and stores
 * them, with the root, in final fields. Because a missing view stops binding with an exception, a
 * caller never gets an instance with a null field and needs no null checks on it.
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
 * Each instance holds references into one view tree that bind received; binding a new tree means
 * calling bind or inflate again.
 */
public final class ActivityOrganizeMergePdfBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot. bind casts it to RelativeLayout, so the
   * layout's root element must be that type.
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
   * Private so that an instance can only come from bind, after all nine lookups have succeeded. It
   * stores each argument as given, with no checks of its own.
   */
  private ActivityOrganizeMergePdfBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrganizeMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizeMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done below, so the inflater returns the
    // layout's own root for bind rather than the parent. Passing parent still lets the inflater
    // build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_organize_merge_pdf, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizeMergePdfBinding bind(@NonNull View rootView) {
    // id is set before every lookup and left alone when a lookup fails, so after a break it holds
    // the id of the view that was not found.
    int id;
    // Labelled block: any break skips the constructor and falls through to the error path below.
    // If all nine lookups succeed, the method returns from inside the block.
    missingId: {
      id = R.id.fab_save;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      // Example: if fab_save is found but info_close is not, id still holds R.id.info_close when
      // the block breaks. The message names info_close, and the remaining seven lookups never run.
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

      // The cast runs only after every child lookup has succeeded. It throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new ActivityOrganizeMergePdfBinding((RelativeLayout) rootView, fabSave, infoClose,
          infoTapMoreOptions, pdfHeader, pdfIcon, pdfInnerWrapper, progressBarOrganizePages,
          recyclerViewOrganizePages, toolbarOrganizePages);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Only the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
