/*
 * Binds the activity_subscriptions layout, exposing 27 child views plus the ConstraintLayout root
 * as public final fields. The children form four parallel groups, each with a MaterialCardView, a
 * price TextView, a description TextView, a ProgressBar and a LinearLayout. Alongside these sit
 * shared views: a continue button, a scroll view, a toolbar, an image, a text view and two further
 * linear layouts. inflate produces the view tree and always funnels into bind. bind checks the IDs
 * one by one in alphabetical order of the field names and either returns a fully populated binding
 * or throws naming the first ID not found.
 */
package tz.co.wadau.allpdfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import tz.co.wadau.allpdfpro.R;

public final class ActivitySubscriptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root view to ConstraintLayout, so the layout's
   * top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields below are assigned once in the constructor and never change. bind guarantees
   * none of them is null.
   */
  @NonNull
  public final TextView bronzeDesc;

  @NonNull
  public final TextView bronzePrice;

  /**
   * Looked up with a MaterialButton type, so the layout must declare a MaterialButton, or a
   * subclass of it, under button_continue for the assignment to succeed.
   */
  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * The four cards are separate fields, one per group, found by card_bronze, card_gold,
   * card_silver and card_tanzanite.
   */
  @NonNull
  public final MaterialCardView cardBronze;

  @NonNull
  public final MaterialCardView cardGold;

  @NonNull
  public final MaterialCardView cardSilver;

  @NonNull
  public final MaterialCardView cardTanzanite;

  @NonNull
  public final TextView goldDesc;

  @NonNull
  public final TextView goldPrice;

  /**
   * linearLayout and linearLayout2 come from the IDs linearLayout and linearLayout2. Unlike the
   * group layouts, they are not tied to one group.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutGold;

  /**
   * This group's layout field is found by linearLayout_price_bronze, while the other three groups
   * use linearLayout_gold, linearLayout_silver and linearLayout_tanzanite.
   */
  @NonNull
  public final LinearLayout linearLayoutPriceBronze;

  @NonNull
  public final LinearLayout linearLayoutSilver;

  @NonNull
  public final LinearLayout linearLayoutTanzanite;

  /**
   * One ProgressBar per group, found by progress_bronze, progress_gold, progress_silver and
   * progress_tanzanite.
   */
  @NonNull
  public final ProgressBar progressBronze;

  @NonNull
  public final ProgressBar progressGold;

  @NonNull
  public final ProgressBar progressSilver;

  @NonNull
  public final ProgressBar progressTanzanite;

  /**
   * Resolved from the ID scrollview, which is also checked like every other child.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView silverDesc;

  @NonNull
  public final TextView silverPrice;

  @NonNull
  public final TextView tanzaniteDesc;

  @NonNull
  public final TextView tanzanitePrice;

  /**
   * Found by text_cancel_subscription, a plain TextView rather than a button.
   */
  @NonNull
  public final TextView textCancelSubscription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as AppCompatImageView, so the trophy ID must resolve to a view assignable to that
   * type.
   */
  @NonNull
  public final AppCompatImageView trophy;

  /**
   * Private, so bind is the only way to create an instance. Its parameter order matches the
   * alphabetical order of the lookups in bind.
   */
  private ActivitySubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bronzeDesc, @NonNull TextView bronzePrice,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialCardView cardBronze,
      @NonNull MaterialCardView cardGold, @NonNull MaterialCardView cardSilver,
      @NonNull MaterialCardView cardTanzanite, @NonNull TextView goldDesc,
      @NonNull TextView goldPrice, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayoutGold,
      @NonNull LinearLayout linearLayoutPriceBronze, @NonNull LinearLayout linearLayoutSilver,
      @NonNull LinearLayout linearLayoutTanzanite, @NonNull ProgressBar progressBronze,
      @NonNull ProgressBar progressGold, @NonNull ProgressBar progressSilver,
      @NonNull ProgressBar progressTanzanite, @NonNull ScrollView scrollview,
      @NonNull TextView silverDesc, @NonNull TextView silverPrice, @NonNull TextView tanzaniteDesc,
      @NonNull TextView tanzanitePrice, @NonNull TextView textCancelSubscription,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView trophy) {
    this.rootView = rootView;
    this.bronzeDesc = bronzeDesc;
    this.bronzePrice = bronzePrice;
    this.buttonContinue = buttonContinue;
    this.cardBronze = cardBronze;
    this.cardGold = cardGold;
    this.cardSilver = cardSilver;
    this.cardTanzanite = cardTanzanite;
    this.goldDesc = goldDesc;
    this.goldPrice = goldPrice;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutGold = linearLayoutGold;
    this.linearLayoutPriceBronze = linearLayoutPriceBronze;
    this.linearLayoutSilver = linearLayoutSilver;
    this.linearLayoutTanzanite = linearLayoutTanzanite;
    this.progressBronze = progressBronze;
    this.progressGold = progressGold;
    this.progressSilver = progressSilver;
    this.progressTanzanite = progressTanzanite;
    this.scrollview = scrollview;
    this.silverDesc = silverDesc;
    this.silverPrice = silverPrice;
    this.tanzaniteDesc = tanzaniteDesc;
    this.tanzanitePrice = tanzanitePrice;
    this.textCancelSubscription = textCancelSubscription;
    this.toolbar = toolbar;
    this.trophy = trophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form of the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. addView does that only when
    // attachToParent is true, so a null parent is acceptable only when that flag is false.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-seven lookups follow, each writing its ID into id first. A break therefore reports
    // the earliest failing one in alphabetical field order. For example, if gold_desc and trophy
    // are both missing, gold_desc is reported and the lookups for gold_price through trophy never
    // run.
    missingId: {
      id = R.id.bronze_desc;
      TextView bronzeDesc = ViewBindings.findChildViewById(rootView, id);
      if (bronzeDesc == null) {
        break missingId;
      }

      id = R.id.bronze_price;
      TextView bronzePrice = ViewBindings.findChildViewById(rootView, id);
      if (bronzePrice == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.card_bronze;
      MaterialCardView cardBronze = ViewBindings.findChildViewById(rootView, id);
      if (cardBronze == null) {
        break missingId;
      }

      id = R.id.card_gold;
      MaterialCardView cardGold = ViewBindings.findChildViewById(rootView, id);
      if (cardGold == null) {
        break missingId;
      }

      id = R.id.card_silver;
      MaterialCardView cardSilver = ViewBindings.findChildViewById(rootView, id);
      if (cardSilver == null) {
        break missingId;
      }

      id = R.id.card_tanzanite;
      MaterialCardView cardTanzanite = ViewBindings.findChildViewById(rootView, id);
      if (cardTanzanite == null) {
        break missingId;
      }

      id = R.id.gold_desc;
      TextView goldDesc = ViewBindings.findChildViewById(rootView, id);
      if (goldDesc == null) {
        break missingId;
      }

      id = R.id.gold_price;
      TextView goldPrice = ViewBindings.findChildViewById(rootView, id);
      if (goldPrice == null) {
        break missingId;
      }

      // The linear layout IDs mix camel case and underscores, as in linearLayout and
      // linearLayout_gold. Each must match the layout exactly or this lookup breaks out.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_gold;
      LinearLayout linearLayoutGold = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGold == null) {
        break missingId;
      }

      id = R.id.linearLayout_price_bronze;
      LinearLayout linearLayoutPriceBronze = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPriceBronze == null) {
        break missingId;
      }

      id = R.id.linearLayout_silver;
      LinearLayout linearLayoutSilver = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSilver == null) {
        break missingId;
      }

      id = R.id.linearLayout_tanzanite;
      LinearLayout linearLayoutTanzanite = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTanzanite == null) {
        break missingId;
      }

      id = R.id.progress_bronze;
      ProgressBar progressBronze = ViewBindings.findChildViewById(rootView, id);
      if (progressBronze == null) {
        break missingId;
      }

      id = R.id.progress_gold;
      ProgressBar progressGold = ViewBindings.findChildViewById(rootView, id);
      if (progressGold == null) {
        break missingId;
      }

      id = R.id.progress_silver;
      ProgressBar progressSilver = ViewBindings.findChildViewById(rootView, id);
      if (progressSilver == null) {
        break missingId;
      }

      id = R.id.progress_tanzanite;
      ProgressBar progressTanzanite = ViewBindings.findChildViewById(rootView, id);
      if (progressTanzanite == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.silver_desc;
      TextView silverDesc = ViewBindings.findChildViewById(rootView, id);
      if (silverDesc == null) {
        break missingId;
      }

      id = R.id.silver_price;
      TextView silverPrice = ViewBindings.findChildViewById(rootView, id);
      if (silverPrice == null) {
        break missingId;
      }

      id = R.id.tanzanite_desc;
      TextView tanzaniteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tanzaniteDesc == null) {
        break missingId;
      }

      id = R.id.tanzanite_price;
      TextView tanzanitePrice = ViewBindings.findChildViewById(rootView, id);
      if (tanzanitePrice == null) {
        break missingId;
      }

      id = R.id.text_cancel_subscription;
      TextView textCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textCancelSubscription == null) {
        break missingId;
      }

      // The toolbar's ID is simply toolbar. A layout that renames it fails here even when every
      // other view is present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trophy;
      AppCompatImageView trophy = ViewBindings.findChildViewById(rootView, id);
      if (trophy == null) {
        break missingId;
      }

      // Reached only after all 27 lookups returned views. The root cast still throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivitySubscriptionsBinding((ConstraintLayout) rootView, bronzeDesc, bronzePrice,
          buttonContinue, cardBronze, cardGold, cardSilver, cardTanzanite, goldDesc, goldPrice,
          linearLayout, linearLayout2, linearLayoutGold, linearLayoutPriceBronze, linearLayoutSilver,
          linearLayoutTanzanite, progressBronze, progressGold, progressSilver, progressTanzanite,
          scrollview, silverDesc, silverPrice, tanzaniteDesc, tanzanitePrice, textCancelSubscription,
          toolbar, trophy);
    }
    // id holds the last ID tried, which is the one that was null. getResourceName turns it into a
    // package:type/entry string, and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
