/*
 * Gives typed access to the activity_text_viewer layout: a ConstraintLayout root, a ProgressBar,
 * the TextView named textViewer and a Toolbar. inflate creates the views from the resource and
 * hands the root to bind. bind resolves the three children in the order progressbar, text_viewer,
 * toolbar_text_viewer. If any is missing it throws a NullPointerException naming that resource, so
 * a constructed binding never holds a null field.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class ActivityTextViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textViewer;

  @NonNull
  public final Toolbar toolbarTextViewer;

  private ActivityTextViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView textViewer,
      @NonNull Toolbar toolbarTextViewer) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.textViewer = textViewer;
    this.toolbarTextViewer = toolbarTextViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that attaching stays under this method's control. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_text_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. For example, if text_viewer is missing,
    // the loop breaks there with id equal to R.id.text_viewer, and toolbar_text_viewer is never
    // looked up.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_viewer;
      TextView textViewer = ViewBindings.findChildViewById(rootView, id);
      if (textViewer == null) {
        break missingId;
      }

      id = R.id.toolbar_text_viewer;
      Toolbar toolbarTextViewer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewer == null) {
        break missingId;
      }

      // All three children were found. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityTextViewerBinding((ConstraintLayout) rootView, progressbar, textViewer,
          toolbarTextViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
