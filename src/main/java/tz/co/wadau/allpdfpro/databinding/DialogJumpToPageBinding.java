/*
 * Binds the dialog_jump_to_page layout, giving direct access to its single jump_to text input
 * inside a LinearLayout root. bind either returns a binding with that field set or throws naming
 * the missing id, so callers never see a null jumpTo.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tz.co.wadau.allpdfpro.R;

public final class DialogJumpToPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText jumpTo;

  private DialogJumpToPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText jumpTo) {
    this.rootView = rootView;
    this.jumpTo = jumpTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJumpToPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJumpToPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout parameters; attaching is done by hand
    // next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_jump_to_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJumpToPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.jump_to;
      TextInputEditText jumpTo = ViewBindings.findChildViewById(rootView, id);
      if (jumpTo == null) {
        break missingId;
      }

      return new DialogJumpToPageBinding((LinearLayout) rootView, jumpTo);
    }
    // Reached only through the break above, so id still holds the jump_to id; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
