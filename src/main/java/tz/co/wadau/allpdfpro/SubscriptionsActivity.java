/*
 * Lets the user choose one of four subscription tiers and buy it. Each card is checkable, and
 * tapping one clears the others, so selectedProductId holds exactly one product id. Bronze is
 * preselected, so continue always has a product to buy. The purchase callback writes the outcome
 * to MainActivity.IS_SUBSCRIBED, then closes the screen on a paid purchase or shows a toast
 * otherwise.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;

import billing.BillingService;
import tz.co.wadau.allpdfpro.databinding.ActivitySubscriptionsBinding;

/**
 * The subscription tiers (bronze, silver, gold, tanzanite): a tap picks one, continue buys it
 * through the billing service, and a paid purchase makes the user a subscriber.
 */
public class SubscriptionsActivity extends AppCompatActivity {

    private ActivitySubscriptionsBinding binding;
    private final BillingService billingService = new BillingService();
    /**
     * Always one of the four card ids once onCreate has run, because bronze is selected before the
     * continue button gets its listener.
     */
    private String selectedProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The store has no prices to load here, so the progress bars don't show.
        binding.progressBronze.setVisibility(View.GONE);
        binding.progressSilver.setVisibility(View.GONE);
        binding.progressGold.setVisibility(View.GONE);
        binding.progressTanzanite.setVisibility(View.GONE);

        setUpCard(binding.cardBronze, "bronze");
        setUpCard(binding.cardSilver, "silver");
        setUpCard(binding.cardGold, "gold");
        setUpCard(binding.cardTanzanite, "tanzanite");
        selectCard(binding.cardBronze, "bronze");

        binding.buttonContinue.setOnClickListener(v ->
                billingService.purchase(this, selectedProductId, (productId, paid) -> {
                    // The flag takes the purchase outcome, whether paid or not.
                    MainActivity.IS_SUBSCRIBED = paid;
                    if (paid) {
                        finish();
                    } else {
                        Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_LONG).show();
                    }
                }));
        // Opens the store's subscription management page for this app, identified by its package
        // name, through whatever handles ACTION_VIEW.
        binding.textCancelSubscription.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void setUpCard(MaterialCardView card, String productId) {
        card.setCheckable(true);
        card.setOnClickListener(v -> selectCard(card, productId));
    }

    private void selectCard(MaterialCardView card, String productId) {
        // The cards are not grouped. Unchecking all four before checking the tapped one is what
        // keeps a single choice.
        binding.cardBronze.setChecked(false);
        binding.cardSilver.setChecked(false);
        binding.cardGold.setChecked(false);
        binding.cardTanzanite.setChecked(false);
        card.setChecked(true);
        selectedProductId = productId;
    }
}
