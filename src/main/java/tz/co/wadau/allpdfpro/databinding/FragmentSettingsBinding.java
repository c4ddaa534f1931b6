/*
 * Binds the settings screen layout to its ConstraintLayout root and one TextView, text_settings.
 * An instance comes from inflate, which builds R.layout.fragment_settings and passes it on, or
 * from bind called on a view that is already inflated. bind fails with a NullPointerException that
 * names text_settings if that view is absent.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tz.co.wadau.allpdfpro.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSettings) {
    this.rootView = rootView;
    this.textSettings = textSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so it returns this layout's root instead of the parent. The
    // optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // There is one lookup: on a miss the break leaves id set to text_settings, and the resource
    // name is built from that for the exception.
    int id;
    missingId: {
      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a non-ConstraintLayout root fails with
      // ClassCastException, not the missing-view message.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, textSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
