/*
 * Binds the table of contents layout and gives typed access to an empty-state LinearLayout and a
 * RecyclerView. inflate builds R.layout.fragment_table_contents and passes the tree to bind. bind
 * requires both views to be present under a ConstraintLayout root before it builds the binding.
 * Neither view is shown or hidden here; the binding only holds the references.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class FragmentTableContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyStateContents;

  @NonNull
  public final RecyclerView recyclerViewContents;

  private FragmentTableContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyStateContents, @NonNull RecyclerView recyclerViewContents) {
    this.rootView = rootView;
    this.emptyStateContents = emptyStateContents;
    this.recyclerViewContents = recyclerViewContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the layout root is returned and parent only supplies
    // layout params. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_table_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableContentsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_state_contents;
      LinearLayout emptyStateContents = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContents == null) {
        break missingId;
      }

      id = R.id.recycler_view_contents;
      RecyclerView recyclerViewContents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContents == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups succeed, so a root of the wrong type
      // fails with ClassCastException.
      return new FragmentTableContentsBinding((ConstraintLayout) rootView, emptyStateContents,
          recyclerViewContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
