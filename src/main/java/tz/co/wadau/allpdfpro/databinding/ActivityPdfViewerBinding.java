/*
 * Binds the activity_pdf_viewer layout to typed fields. Six views are required and two, tabLayout
 * and viewPager, may be absent. inflate creates the tree and hands it to bind. bind throws on the
 * first missing required id, while the two optional views simply stay null. pdfViewerContainer is
 * not looked up; it is the root itself, so it and getRoot refer to the same object.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import tz.co.wadau.allpdfpro.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final ConstraintLayout pdfViewerContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * May be null; callers must check before use, unlike the NonNull fields.
   */
  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nullable for the same reason as tabLayout: bind stores whatever the lookup returns, including
   * null.
   */
  @Nullable
  public final ViewPager viewPager;

  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull PDFView pdfViewer,
      @NonNull ConstraintLayout pdfViewerContainer, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relativeLayout, @Nullable TabLayout tabLayout,
      @NonNull Toolbar toolbar, @Nullable ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.pdfViewer = pdfViewer;
    this.pdfViewerContainer = pdfViewerContainer;
    this.progressbar = progressbar;
    this.relativeLayout = relativeLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the layout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Set before each required lookup so the error path can name the view that was not found; the
    // optional lookups leave it unchanged.
    int id;
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      // No lookup: the root is cast to ConstraintLayout and reused. If the root is another type,
      // ClassCastException is thrown here, before the remaining lookups run.
      ConstraintLayout pdfViewerContainer = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the required views, a null result here neither breaks nor changes id, so an absent
      // view_pager just leaves viewPager null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);

      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, bannerContainer, pdfViewer,
          pdfViewerContainer, progressbar, relativeLayout, tabLayout, toolbar, viewPager);
    }
    // Names the first missing required view in lookup order; the optional views can never appear
    // in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
