/*
 * Robolectric tests of the in-app unlock. start() installs a package named com.android.vending and
 * maps the billing BIND intent for it to the binder from InAppBillingStandInService.createBinder,
 * all before the activity is built. The owned list in that service is static and shared across
 * tests, so each test sets what it needs and unpaid() empties it afterwards. Tests open the 2-3
 * board directly, take the buy path through the unlock dialog and a hand-fed onActivityResult, and
 * check the broadcast and the drawer item.
 */
package com.lannora.hanping.app.soundbox;

import static com.lannora.hanping.app.soundbox.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStandInService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The in-app unlock, through the stand-in of the Play Store's billing service. */
@RunWith(HostRunner.class)
public class UnlockTest {
    /**
     * purchaseResult reports a purchase as paid only when this SKU is in the owned list.
     */
    private static final String SKU = "meiqi.hsk5";
    private AppHost.Pcm pcm;
    private Application app;
    private SoundboxActivity main;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // the Play Store and its billing service, which the app binds as it starts
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(store.packageName),
                new ComponentName(store.packageName, InAppBillingStandInService.class.getName()),
                InAppBillingStandInService.createBinder(app));
        pcm = new AppHost.Pcm();
        main = Robolectric.buildActivity(SoundboxActivity.class).setup().get();
        AppHost.setVolume(main, 10);
    }

    @After
    public void unpaid() {
        // With no arguments the varargs array is empty, so from then on getPurchases lists nothing
        // and purchaseResult answers cancelled.
        InAppBillingStandInService.setOwned();
    }

    private TonePairsSoundboardActivity openPair23() {
        // Builds the board intent by hand with tones 2 and 3, so no pager navigation or tab click
        // is needed.
        Intent intent = new Intent(main, TonePairsSoundboardActivity.class)
                .putExtra("firstSyllableTone", 2).putExtra("secondSyllableTone", 3);
        return Robolectric.buildActivity(TonePairsSoundboardActivity.class, intent).setup().get();
    }

    /** Opens the unlock dialog from the fourth third-tone word, which is grey while locked. */
    private AlertDialog openUnlockDialog(TonePairsSoundboardActivity board) {
        TextView fourth = find(board.getWindow().getDecorView(), "kě yǐ");
        // LTGRAY is how a locked word is told apart here.
        assertEquals(Color.LTGRAY, fourth.getCurrentTextColor());
        fourth.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aLockedListPlaysItsFirstThreeWordsAndAGreyWordOpensTheUnlockDialog() throws Exception {
        TonePairsSoundboardActivity board = openPair23();
        TextView third = find(board.getWindow().getDecorView(), "xiǎo jiě");
        // The third word is still playable while locked, and its tag carries the numbered-tone
        // form of its syllables.
        assertEquals("xiao3jie3", third.getTag());
        third.performClick();
        pcm.await(44000);
        assertTrue(pcm.loud() > 4000);

        AlertDialog dialog = openUnlockDialog(board);
        assertEquals("Would you like to unlock an extra 1800 double-syllable audio recordings?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    /** Buys through the unlock dialog; the store's purchase screen answers with its result. */
    private void buy(TonePairsSoundboardActivity board, boolean paid) {
        // The idle lets the app make its billing calls and launch the buy intent sender, which the
        // shadow records instead of running.
        openUnlockDialog(board).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(board).getLastIntentSenderRequest());
        // The purchase result is fed by hand with request code 118. Unpaid, it is RESULT_CANCELED
        // with RESPONSE_CODE 1 and no purchase data; paid, it is RESULT_OK with code 0 and data
        // naming meiqi.hsk5 with purchaseState 0.
        board.onActivityResult(118, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                InAppBillingStandInService.purchaseResult(SKU));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anUnpaidPurchaseLeavesTheAppLocked() {
        TonePairsSoundboardActivity board = openPair23();
        buy(board, false);
        assertFalse(SoundboxApp.getInstance().isUnlocked());
        assertEquals(Color.LTGRAY, find(board.getWindow().getDecorView(), "kě yǐ").getCurrentTextColor());
    }

    @Test
    public void aPaidPurchaseUnlocksTheAppAndTheOpenListsRefresh() {
        TonePairsSoundboardActivity board = openPair23();
        // Must precede buy, because purchaseResult reads the owned list when buy builds the
        // result.
        InAppBillingStandInService.setOwned(SKU);
        buy(board, true);
        assertTrue(SoundboxApp.getInstance().isUnlocked());
        // After the unlock the open list refreshes, and the fourth word carries the tag "ke3yi3".
        assertEquals("ke3yi3", find(board.getWindow().getDecorView(), "kě yǐ").getTag());
    }

    @Test
    public void aPurchasesUpdatedBroadcastUnlocksTheAppWhenTheItemIsOwned() throws Exception {
        InAppBillingStandInService.setOwned(SKU);
        // The app's response is asynchronous, so waitFor polls isUnlocked rather than asserting at
        // once.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        AppHost.waitFor(() -> SoundboxApp.getInstance().isUnlocked());
        assertTrue(SoundboxApp.getInstance().isUnlocked());
    }

    @Test
    public void theDrawersUnlockItemFollowsTheState() {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        assertNotNull(drawer.getMenu().findItem(R.id.unlock));
        // The state is set directly, and the test expects the unlock item to be gone once the
        // drawer opens without animation and the looper idles.
        SoundboxApp.getInstance().setUnlocked(true);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        ShadowLooper.idleMainLooper();
        assertNull(drawer.getMenu().findItem(R.id.unlock));
    }
}
