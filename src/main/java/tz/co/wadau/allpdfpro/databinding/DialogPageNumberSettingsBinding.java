/*
 * Binds the dialog_page_number_settings layout: three AutoCompleteTextView fields (alignment,
 * number format, position) and three TextInputEditText fields (from page, to page, start at)
 * inside a LinearLayout root. inflate creates the tree, then bind looks up all six children in a
 * fixed order and stops at the first one that is absent. A returned binding therefore has all six
 * fields non-null, and a partly filled binding cannot be obtained.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tz.co.wadau.allpdfpro.R;

public final class DialogPageNumberSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView alignment;

  @NonNull
  public final TextInputEditText fromPage;

  @NonNull
  public final AutoCompleteTextView numberFormat;

  @NonNull
  public final AutoCompleteTextView position;

  @NonNull
  public final TextInputEditText startAt;

  @NonNull
  public final TextInputEditText toPage;

  private DialogPageNumberSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView alignment, @NonNull TextInputEditText fromPage,
      @NonNull AutoCompleteTextView numberFormat, @NonNull AutoCompleteTextView position,
      @NonNull TextInputEditText startAt, @NonNull TextInputEditText toPage) {
    this.rootView = rootView;
    this.alignment = alignment;
    this.fromPage = fromPage;
    this.numberFormat = numberFormat;
    this.position = position;
    this.startAt = startAt;
    this.toPage = toPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPageNumberSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPageNumberSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false limits the parent to supplying layout parameters; the view is attached
    // afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_page_number_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPageNumberSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups run in alphabetical order of id name, and each one sets id first. For example,
    // if alignment, from_page and number_format are present but position is missing, the block
    // breaks with id set to position, and start_at and to_page are never searched.
    missingId: {
      id = R.id.alignment;
      AutoCompleteTextView alignment = ViewBindings.findChildViewById(rootView, id);
      if (alignment == null) {
        break missingId;
      }

      id = R.id.from_page;
      TextInputEditText fromPage = ViewBindings.findChildViewById(rootView, id);
      if (fromPage == null) {
        break missingId;
      }

      id = R.id.number_format;
      AutoCompleteTextView numberFormat = ViewBindings.findChildViewById(rootView, id);
      if (numberFormat == null) {
        break missingId;
      }

      id = R.id.position;
      AutoCompleteTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.start_at;
      TextInputEditText startAt = ViewBindings.findChildViewById(rootView, id);
      if (startAt == null) {
        break missingId;
      }

      id = R.id.to_page;
      TextInputEditText toPage = ViewBindings.findChildViewById(rootView, id);
      if (toPage == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The arguments follow the constructor's parameter
      // order, and three of them share one type and three another, so reordering either side would
      // swap fields without a compile error.
      return new DialogPageNumberSettingsBinding((LinearLayout) rootView, alignment, fromPage,
          numberFormat, position, startAt, toPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
