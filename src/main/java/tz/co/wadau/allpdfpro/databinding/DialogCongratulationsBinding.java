/*
 * Binds the dialog_congratulations layout: a Lottie animation and two text views inside a
 * ConstraintLayout root. inflate builds the view tree, and bind checks that each of the three
 * children exists before storing it, so every public field of a returned binding is non-null. A
 * layout that lacks any of them makes bind throw instead of returning a partial binding.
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

import com.airbnb.lottie.LottieAnimationView;

import tz.co.wadau.allpdfpro.R;

public final class DialogCongratulationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final TextView proDetails;

  @NonNull
  public final TextView proFeature;

  private DialogCongratulationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageView, @NonNull TextView proDetails,
      @NonNull TextView proFeature) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.proDetails = proDetails;
    this.proFeature = proFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent is used only for layout parameters; the view is then added
    // by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCongratulationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that just failed. For
    // example, if imageView is found but pro_details is not, the exception names pro_details and
    // pro_feature is never looked up.
    missingId: {
      id = R.id.imageView;
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pro_details;
      TextView proDetails = ViewBindings.findChildViewById(rootView, id);
      if (proDetails == null) {
        break missingId;
      }

      id = R.id.pro_feature;
      TextView proFeature = ViewBindings.findChildViewById(rootView, id);
      if (proFeature == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCongratulationsBinding((ConstraintLayout) rootView, imageView, proDetails,
          proFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
