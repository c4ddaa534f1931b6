/*
 * Wraps a progress screen's views so callers get typed fields instead of repeated id lookups.
 * Either inflate method loads the progress layout and hands its root to bind, which finds each
 * required child by id and builds the holder in one step. If any child is absent, bind stops and
 * throws naming that id, so a returned instance never has a null field. The root ConstraintLayout
 * is held twice: privately for getRoot and publicly as progressView.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import tz.co.wadau.allpdfpro.R;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelProgress;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextView currentAction;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton openFile;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the root: bind casts the root view itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final TextView savedPath;

  @NonNull
  public final LottieAnimationView successIcon;

  @NonNull
  public final LottieAnimationView waiting;

  private ProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelProgress, @NonNull MaterialButton close,
      @NonNull TextView currentAction, @NonNull TextView description,
      @NonNull MaterialButton openFile, @NonNull TextView percent, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressView, @NonNull TextView savedPath,
      @NonNull LottieAnimationView successIcon, @NonNull LottieAnimationView waiting) {
    this.rootView = rootView;
    this.cancelProgress = cancelProgress;
    this.close = close;
    this.currentAction = currentAction;
    this.description = description;
    this.openFile = openFile;
    this.percent = percent;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.savedPath = savedPath;
    this.successIcon = successIcon;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the first view
    // that was not found.
    missingId: {
      id = R.id.cancel_progress;
      MaterialButton cancelProgress = ViewBindings.findChildViewById(rootView, id);
      if (cancelProgress == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_action;
      TextView currentAction = ViewBindings.findChildViewById(rootView, id);
      if (currentAction == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.open_file;
      MaterialButton openFile = ViewBindings.findChildViewById(rootView, id);
      if (openFile == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout; no id check applies
      // here.
      ConstraintLayout progressView = (ConstraintLayout) rootView;

      id = R.id.saved_path;
      TextView savedPath = ViewBindings.findChildViewById(rootView, id);
      if (savedPath == null) {
        break missingId;
      }

      id = R.id.success_icon;
      LottieAnimationView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.waiting;
      LottieAnimationView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // The root is passed both as the private root and as progressView.
      return new ProgressViewBinding((ConstraintLayout) rootView, cancelProgress, close,
          currentAction, description, openFile, percent, progressBar, progressView, savedPath,
          successIcon, waiting);
    }
    // getResourceName gives the full package:type/entry name, making the message point at the
    // layout id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
