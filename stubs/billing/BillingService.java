// Stand-in for the app store's billing service, which can't be reached here: it sells nothing,
// and every purchase comes back unpaid.
package billing;

import android.app.Activity;

public class BillingService {

    public interface OnPurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    public void purchase(Activity activity, String productId, OnPurchaseListener listener) {
        listener.onPurchaseFinished(productId, false);
    }
}
