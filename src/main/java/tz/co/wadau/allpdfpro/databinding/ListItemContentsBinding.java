/*
 * Binds the list_item_contents layout, rooted at a LinearLayout, to five typed view fields.
 * inflate builds the tree from the layout and hands it to bind. bind looks up content_icon,
 * content_page, content_title, content_wrapper and pdf_inner_wrapper in that fixed order. It
 * builds the holder only if every view is found, and otherwise throws naming the first absent id.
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

public final class ListItemContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView contentIcon;

  @NonNull
  public final TextView contentPage;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final LinearLayout pdfInnerWrapper;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ListItemContentsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView contentIcon, @NonNull TextView contentPage,
      @NonNull TextView contentTitle, @NonNull RelativeLayout contentWrapper,
      @NonNull LinearLayout pdfInnerWrapper) {
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.contentPage = contentPage;
    this.contentTitle = contentTitle;
    this.contentWrapper = contentWrapper;
    this.pdfInnerWrapper = pdfInnerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind always receives the inflated root; LayoutInflater
    // returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.list_item_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.content_icon;
      AppCompatImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.content_page;
      TextView contentPage = ViewBindings.findChildViewById(rootView, id);
      if (contentPage == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      RelativeLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.pdf_inner_wrapper;
      LinearLayout pdfInnerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pdfInnerWrapper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout; by this point
      // all five lookups have already succeeded.
      return new ListItemContentsBinding((LinearLayout) rootView, contentIcon, contentPage,
          contentTitle, contentWrapper, pdfInnerWrapper);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
