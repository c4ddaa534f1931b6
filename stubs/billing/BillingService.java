// Stand-in for the app store's billing service, which can't be reached here: it sells nothing,
// and every purchase comes back unpaid. Only a test's own call to setPaid changes that answer.
package billing;

import android.app.Activity;

public class BillingService {

    private static boolean paid;

    public interface OnPurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    /** For tests only: the answer that later purchases get. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void purchase(Activity activity, String productId, OnPurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }
}
