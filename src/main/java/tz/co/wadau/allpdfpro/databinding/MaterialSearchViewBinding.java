/*
 * Binds a search bar layout, exposing its clear and close image actions, the search text field,
 * and the ConstraintLayout root a second time as materialSearchContainer. Inflate loads the layout
 * and always ends in bind. Bind resolves clear, close and the text field in that order, then casts
 * the root. A missing child stops bind with a NullPointerException naming it, and the root cast
 * runs only after all three are found.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class MaterialSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClearSearch;

  @NonNull
  public final AppCompatImageView actionCloseSearch;

  @NonNull
  public final EditText editTextSearch;

  /**
   * Same object as rootView; setting properties through either name changes the same view.
   */
  @NonNull
  public final ConstraintLayout materialSearchContainer;

  private MaterialSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClearSearch, @NonNull AppCompatImageView actionCloseSearch,
      @NonNull EditText editTextSearch, @NonNull ConstraintLayout materialSearchContainer) {
    this.rootView = rootView;
    this.actionClearSearch = actionClearSearch;
    this.actionCloseSearch = actionCloseSearch;
    this.editTextSearch = editTextSearch;
    this.materialSearchContainer = materialSearchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the result the search layout itself. addView attaches
    // it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.material_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup so the error path can name the exact child that failed, for example
    // R.id.edit_text_search when both image actions exist but the field does not.
    missingId: {
      id = R.id.action_clear_search;
      AppCompatImageView actionClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionClearSearch == null) {
        break missingId;
      }

      id = R.id.action_close_search;
      AppCompatImageView actionCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      // The root view itself is the search container.
      ConstraintLayout materialSearchContainer = (ConstraintLayout) rootView;

      return new MaterialSearchViewBinding((ConstraintLayout) rootView, actionClearSearch,
          actionCloseSearch, editTextSearch, materialSearchContainer);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
