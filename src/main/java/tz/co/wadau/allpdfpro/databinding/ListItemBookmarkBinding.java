/*
 * Binds one bookmark row layout, whose root is a LinearLayout, and holds typed references to its
 * icon, page and title TextViews, wrapper and inner wrapper. inflate builds
 * R.layout.list_item_bookmark and passes it to bind. Unlike the other fields,
 * highlightSelectedItem is not looked up: bind sets it to the root itself, so it and getRoot
 * return the same view. A missing child ends in a NullPointerException that names the first absent
 * resource.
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

public final class ListItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final TextView bookmarkPage;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final RelativeLayout bookmarkWrapper;

  /**
   * The same object as rootView. No view is searched for by ID here, so this field can never cause
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout highlightSelectedItem;

  @NonNull
  public final LinearLayout pdfInnerWrapper;

  private ListItemBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookmarkIcon, @NonNull TextView bookmarkPage,
      @NonNull TextView bookmarkTitle, @NonNull RelativeLayout bookmarkWrapper,
      @NonNull LinearLayout highlightSelectedItem, @NonNull LinearLayout pdfInnerWrapper) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkPage = bookmarkPage;
    this.bookmarkTitle = bookmarkTitle;
    this.bookmarkWrapper = bookmarkWrapper;
    this.highlightSelectedItem = highlightSelectedItem;
    this.pdfInnerWrapper = pdfInnerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so it returns the row root, with layout params taken from
    // parent when one is given. addView then attaches it only on request, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookmarkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bookmark_icon;
      AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIcon == null) {
        break missingId;
      }

      id = R.id.bookmark_page;
      TextView bookmarkPage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkPage == null) {
        break missingId;
      }

      id = R.id.bookmark_title;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.bookmark_wrapper;
      RelativeLayout bookmarkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkWrapper == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check. The cast throws ClassCastException
      // if the root is not a LinearLayout, before pdf_inner_wrapper is checked.
      LinearLayout highlightSelectedItem = (LinearLayout) rootView;

      id = R.id.pdf_inner_wrapper;
      LinearLayout pdfInnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfInnerWrapper == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again here, and it is the same object already stored in
      // highlightSelectedItem.
      return new ListItemBookmarkBinding((LinearLayout) rootView, bookmarkIcon, bookmarkPage,
          bookmarkTitle, bookmarkWrapper, highlightSelectedItem, pdfInnerWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
