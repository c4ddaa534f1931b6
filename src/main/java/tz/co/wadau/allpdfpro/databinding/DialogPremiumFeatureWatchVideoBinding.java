/*
 * Binds the dialog_premium_feature_watch_video layout, a ConstraintLayout that holds two buttons,
 * two images and five text views. inflate builds the tree, and bind looks up all nine children in
 * order and throws at the first that is absent, so every public field of a returned binding is
 * non-null. Fields are final and set only in the private constructor, so a binding stays tied to
 * the tree it was created from.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tz.co.wadau.allpdfpro.R;

public final class DialogPremiumFeatureWatchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accessAllFeatures;

  @NonNull
  public final MaterialButton btnGetPremium;

  @NonNull
  public final MaterialButton btnWatchVideo;

  @NonNull
  public final AppCompatImageView closeWatchVideoDialog;

  @NonNull
  public final TextView freeTool;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView noAds;

  @NonNull
  public final TextView proDetails;

  @NonNull
  public final TextView proFeature;

  private DialogPremiumFeatureWatchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView accessAllFeatures, @NonNull MaterialButton btnGetPremium,
      @NonNull MaterialButton btnWatchVideo, @NonNull AppCompatImageView closeWatchVideoDialog,
      @NonNull TextView freeTool, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView noAds, @NonNull TextView proDetails, @NonNull TextView proFeature) {
    this.rootView = rootView;
    this.accessAllFeatures = accessAllFeatures;
    this.btnGetPremium = btnGetPremium;
    this.btnWatchVideo = btnWatchVideo;
    this.closeWatchVideoDialog = closeWatchVideoDialog;
    this.freeTool = freeTool;
    this.imageView = imageView;
    this.noAds = noAds;
    this.proDetails = proDetails;
    this.proFeature = proFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumFeatureWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumFeatureWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; the manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_premium_feature_watch_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumFeatureWatchVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The nine checks run in the order of the constructor's parameters. For example, a layout
    // missing both free_tool and no_ads reports only free_tool, since the break at the first
    // failure skips the rest.
    missingId: {
      id = R.id.access_all_features;
      // The result is cast to AppCompatTextView at this assignment, so a child with this id that
      // is of another view class throws ClassCastException instead of breaking out.
      AppCompatTextView accessAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (accessAllFeatures == null) {
        break missingId;
      }

      id = R.id.btn_get_premium;
      MaterialButton btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      MaterialButton btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.close_watch_video_dialog;
      AppCompatImageView closeWatchVideoDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeWatchVideoDialog == null) {
        break missingId;
      }

      id = R.id.free_tool;
      TextView freeTool = ViewBindings.findChildViewById(rootView, id);
      if (freeTool == null) {
        break missingId;
      }

      // The id is the same imageView id used by DialogCongratulationsBinding, but here the child
      // must be an AppCompatImageView.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_ads;
      AppCompatTextView noAds = ViewBindings.findChildViewById(rootView, id);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.pro_details;
      TextView proDetails = ViewBindings.findChildViewById(rootView, id);
      if (proDetails == null) {
        break missingId;
      }

      id = R.id.pro_feature;
      TextView proFeature = ViewBindings.findChildViewById(rootView, id);
      if (proFeature == null) {
        break missingId;
      }

      // Several arguments share a type (two MaterialButtons, two AppCompatImageViews, two
      // AppCompatTextViews, three TextViews), so this order must match the constructor exactly or
      // fields would swap without a compile error.
      return new DialogPremiumFeatureWatchVideoBinding((ConstraintLayout) rootView,
          accessAllFeatures, btnGetPremium, btnWatchVideo, closeWatchVideoDialog, freeTool,
          imageView, noAds, proDetails, proFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
