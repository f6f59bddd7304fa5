/*
 * Stand-in for Google Play's in-app billing service, which these machines lack and which is not
 * rebuilt. It owns nothing, answers every purchase unpaid and has no SKU details. Only code among
 * the tests may set it to paid.
 */
package playstore;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public final class PlayStore {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String PRODUCT_ID = "productId";
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 6;

    /** Owned products as "package/sku"; filled only by a paid answer. */
    static final Set<String> owned = new HashSet<String>();
    /** Whether purchases are answered as paid; only tests set it. */
    static boolean answersPaid = false;

    private PlayStore() {
    }

    public static boolean isOwned(String packageName, String sku) {
        return owned.contains(packageName + "/" + sku);
    }

    /**
     * The store's answer to a purchase, as the data of its activity result.
     */
    public static Intent purchase(String packageName, String sku) {
        Intent answer = new Intent().putExtra(PRODUCT_ID, sku);
        if (!answersPaid) {
            return answer.putExtra(RESPONSE_CODE, RESULT_ERROR);
        }
        owned.add(packageName + "/" + sku);
        return answer.putExtra(RESPONSE_CODE, RESULT_OK);
    }

    /**
     * The store lists no details here.
     */
    public static String getSkuDetails(String packageName, String sku) {
        return null;
    }
}
