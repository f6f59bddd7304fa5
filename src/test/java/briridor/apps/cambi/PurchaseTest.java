/*
 * Robolectric tests of paid packs and of the purchase UI on the camera, settings and gallery
 * screens. PaidStore controls whether a purchase succeeds and which SKUs are owned, and tearDown
 * resets it so one test's purchases don't carry into the next. Helpers start the camera on the
 * Aura pack, tap the shot button to open the unlock dialog, and read the shot icon and pack lock
 * state. The tests cover a failed and then a successful pack purchase, banners hidden by owning
 * premium, the rate row's run-count rule, and BillingClient.isUnlocked for free and paid groups.
 */
package briridor.apps.cambi;

import android.app.AlertDialog;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import briridor.apps.cambi.effects.EffectGroup;
import briridor.apps.cambi.effects.OptionalName;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.watermark.SettingsStore;
import playstore.PaidStore;
import ru.sw.billing.BillingClient;
import ru.sw.billing.SkuData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Works on the same stored settings the activity reads; the tests depend on this for the last
     * filter, the run count and the rated flag.
     */
    private final SettingsStore settings = new SettingsStore(app);

    @After
    public void tearDown() {
        PaidStore.reset();
    }

    /** The camera screen on the Aura pack's first filter, restored as the last filter used. */
    private CameraActivity startOnAura() {
        Host.setUpDevice();
        // The activity restores this filter on start, and the assertion confirms that it belongs
        // to the Aura group.
        settings.setLastFilterName("Cg18");
        CameraActivity activity = Host.start(null);
        assertEquals("Aura", activity.filterManager.getCurrent().getGroup().getName());
        return activity;
    }

    private static DialogFragment unlockDialog(CameraActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FTAG_UNLOCK_DIALOG");
    }

    /** Closes an open unlock dialog, taps the shot button and returns the new dialog's view. */
    private static View shootIntoUnlockDialog(CameraActivity activity) {
        // An old dialog is dismissed first, because otherwise the lookup by tag could return it
        // instead of the one opened by this tap.
        if (unlockDialog(activity) != null) {
            unlockDialog(activity).dismiss();
            Host.idle();
        }
        activity.findViewById(R.id.shot_btn).performClick();
        Host.idle();
        assertNotNull("unlock dialog", unlockDialog(activity));
        return unlockDialog(activity).getView();
    }

    private static int shotIcon(CameraActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.shot_btn)).getDrawable()).getCreatedFromResId();
    }

    private static int packLock(CameraActivity activity, int pack) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Scrolling and idling bind the row, since findViewHolderForAdapterPosition returns null
        // for a position with no bound holder.
        recycler.scrollToPosition(pack);
        Host.idle();
        return recycler.findViewHolderForAdapterPosition(pack).itemView.findViewById(R.id.lock).getVisibility();
    }

    @Test
    public void shotOnLockedPackOffersUnlockAndBuyingUnlocksIt() {
        // With no free shots left, a shot on a locked pack goes to the unlock dialog.
        assertEquals(0, settings.getFreeShotsLeft());
        CameraActivity activity = startOnAura();
        assertEquals(R.drawable.shot_locked, shotIcon(activity));
        // Position 6 is the pack row this test expects the Aura purchase to unlock.
        assertEquals(View.VISIBLE, packLock(activity, 6));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_placeholder).getVisibility());

        // PaidStore has not been told to answer paid yet, so this purchase fails: a toast appears,
        // and the button stays enabled and locked.
        shootIntoUnlockDialog(activity).findViewById(R.id.unlock_buy_pack).performClick();
        Host.idle();
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.shot_btn).isEnabled());
        assertEquals(R.drawable.shot_locked, shotIcon(activity));

        // From here the store reports purchases as paid, so the next buy unlocks the pack and
        // swaps the shot icon.
        PaidStore.answerPaid(true);
        shootIntoUnlockDialog(activity).findViewById(R.id.unlock_buy_pack).performClick();
        Host.idle();
        assertEquals(R.drawable.shot, shotIcon(activity));
        assertEquals(View.GONE, packLock(activity, 6));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_DEAL9_PURCHASED"));
        // The deal names the pack just bought, not the pack list's last opened pack.
        AlertDialog deal = ShadowAlertDialog.getLatestAlertDialog();
        // The deal message is formatted with the bought pack's name, Aura.
        assertEquals(activity.getString(R.string.group_deal_message, "Aura"), shadowOf(deal).getMessage().toString());
    }

    @Test
    public void ownedProHidesTheBanners() {
        Host.setUpDevice();
        // Premium is owned before any activity starts, so each screen sees it on creation.
        PaidStore.own(app.getPackageName(), BillingClient.skuPremium);
        assertEquals(View.GONE, Host.start(null).findViewById(R.id.banner_placeholder).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.buy_pro_banner).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(GalleryActivity.class).setup().get()
                .findViewById(R.id.banner_placeholder).getVisibility());
    }

    @Test
    public void rateRowShowsFromTheTwentyFirstRunUntilRated() {
        CameraActivity activity = startOnAura();
        // Runs 19 times, and the assertion shows that starting the activity counted the first run,
        // giving 20; the rate row is hidden at 20, shown at 21 and hidden again once rated.
        for (int run = 1; run < 20; run++) {
            settings.incrementRunCount();
        }
        assertEquals(20, settings.getRunCount());
        assertEquals(View.GONE, shootIntoUnlockDialog(activity).findViewById(R.id.unlock_rate_app).getVisibility());
        settings.incrementRunCount();
        assertEquals(View.VISIBLE, shootIntoUnlockDialog(activity).findViewById(R.id.unlock_rate_app).getVisibility());
        settings.markAppRated();
        assertEquals(View.GONE, shootIntoUnlockDialog(activity).findViewById(R.id.unlock_rate_app).getVisibility());
    }

    @Test
    public void groupWithoutSkuIsUnlockedPaidGroupOnlyWhenItsSkuIsOwned() {
        // Built directly, without an activity, over the same settings and PaidStore.
        BillingClient billing = new BillingClient(app, settings);
        // A group with OptionalName.NONE has no SKU and is unlocked whatever is owned.
        EffectGroup free = new EffectGroup(OptionalName.NONE, "Light");
        EffectGroup aura = new EffectGroup(OptionalName.of(SkuData.aura), "Aura");
        assertTrue(billing.isUnlocked(free));
        assertFalse(billing.isUnlocked(aura));
        // Owning a different SKU must not unlock Aura; only its own SKU does.
        PaidStore.own(app.getPackageName(), SkuData.parisName);
        assertFalse(billing.isUnlocked(aura));
        PaidStore.own(app.getPackageName(), SkuData.aura);
        assertTrue(billing.isUnlocked(aura));
        assertTrue(billing.isUnlocked(free));
    }
}
