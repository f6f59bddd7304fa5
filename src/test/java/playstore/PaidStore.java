package playstore;

/**
 * Test-only access to the store stand-in: makes it answer paid or own a product.
 */
public class PaidStore {

    public static void answerPaid(boolean paid) {
        PlayStore.answersPaid = paid;
    }

    public static void own(String packageName, String sku) {
        PlayStore.owned.add(packageName + "/" + sku);
    }

    public static void reset() {
        PlayStore.answersPaid = false;
        PlayStore.owned.clear();
    }
}
