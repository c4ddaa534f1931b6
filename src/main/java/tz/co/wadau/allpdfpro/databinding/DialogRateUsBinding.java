/*
 * Binds the dialog_rate_us layout: a Lottie animation named stars and two text views inside a
 * ConstraintLayout root. bind requires all three children and throws naming the first missing id,
 * so a returned binding never has a null field.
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

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView stars;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private DialogRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView stars, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.stars = stars;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only contributes layout parameters; attaching is done by the
    // following addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, with stars and textView2 present but textView3 absent, id ends as the textView3
    // id and the exception names it; if stars were missing, the search would stop at the first
    // lookup.
    missingId: {
      id = R.id.stars;
      // stars must be a LottieAnimationView; the implicit cast at this assignment throws
      // ClassCastException for any other view class with that id.
      LottieAnimationView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogRateUsBinding((ConstraintLayout) rootView, stars, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
