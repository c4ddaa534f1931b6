/*
 * Gives typed access to the activity_rubber_stamp layout, whose root is a CoordinatorLayout. It
 * holds a CardView, a PDFView, a progress bar, a RecyclerView, a TextView and a toolbar. inflate
 * creates the tree and passes its root to bind. bind resolves all six ids in order and builds the
 * binding only if every one is found; otherwise it throws with the missing view's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import tz.co.wadau.allpdfpro.R;

/**
 * The fields are final and set once, so the binding keeps pointing at the tree passed to bind.
 */
public final class ActivityRubberStampBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root to CoordinatorLayout, so the layout must use that
   * class as its root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView layoutBottomSheetBehaviour;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBarOpenPdf;

  @NonNull
  public final RecyclerView recyclerViewStamps;

  @NonNull
  public final TextView stamps;

  @NonNull
  public final Toolbar toolbarHome;

  /**
   * Private and called only by bind, after all six views are known to exist.
   */
  private ActivityRubberStampBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView layoutBottomSheetBehaviour, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBarOpenPdf, @NonNull RecyclerView recyclerViewStamps,
      @NonNull TextView stamps, @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.layoutBottomSheetBehaviour = layoutBottomSheetBehaviour;
    this.pdfView = pdfView;
    this.progressBarOpenPdf = progressBarOpenPdf;
    this.recyclerViewStamps = recyclerViewStamps;
    this.stamps = stamps;
    this.toolbarHome = toolbarHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubberStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubberStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always gets the layout root; the parent is
    // still passed so the inflater can build fitting layout params.
    View root = inflater.inflate(R.layout.activity_rubber_stamp, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRubberStampBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a failed lookup it still names the missing view.
    int id;
    // A break from any lookup jumps past the constructor to the exception below.
    missingId: {
      id = R.id.layout_bottom_sheet_behaviour;
      CardView layoutBottomSheetBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheetBehaviour == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Example: if layout_bottom_sheet_behaviour and pdfView are found but progress_bar_open_pdf
      // is not, id stays at R.id.progress_bar_open_pdf. The message names it, and the last three
      // lookups never run.
      id = R.id.progress_bar_open_pdf;
      ProgressBar progressBarOpenPdf = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOpenPdf == null) {
        break missingId;
      }

      id = R.id.recycler_view_stamps;
      RecyclerView recyclerViewStamps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStamps == null) {
        break missingId;
      }

      id = R.id.stamps;
      TextView stamps = ViewBindings.findChildViewById(rootView, id);
      if (stamps == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      Toolbar toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException if the root is another type; it
      // happens only after all lookups succeed.
      return new ActivityRubberStampBinding((CoordinatorLayout) rootView,
          layoutBottomSheetBehaviour, pdfView, progressBarOpenPdf, recyclerViewStamps, stamps,
          toolbarHome);
    }
    // Turns the failing id into its full resource name; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
