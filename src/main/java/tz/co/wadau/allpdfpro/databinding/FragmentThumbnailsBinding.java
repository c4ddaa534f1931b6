/*
 * Binds the thumbnails screen layout to its ConstraintLayout root and one RecyclerView,
 * recyclerview_thumbnails. inflate builds R.layout.fragment_thumbnails and passes it to bind,
 * which returns a binding only when that RecyclerView exists under the root.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class FragmentThumbnailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewThumbnails;

  private FragmentThumbnailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewThumbnails) {
    this.rootView = rootView;
    this.recyclerviewThumbnails = recyclerviewThumbnails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView instead of by the inflater, so the method returns the layout
    // root. A null parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.fragment_thumbnails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThumbnailsBinding bind(@NonNull View rootView) {
    // If recyclerview_thumbnails is not found, the break skips the return and id still holds its
    // ID for the exception message built below.
    int id;
    missingId: {
      id = R.id.recyclerview_thumbnails;
      RecyclerView recyclerviewThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewThumbnails == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new FragmentThumbnailsBinding((ConstraintLayout) rootView, recyclerviewThumbnails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
