/*
 * Navigation drawer for the app's screens. The constructor inflates the drawer menu and removes
 * entries that do not apply. Selecting an item opens the drawer, settings, the unlock dialog,
 * add-ons, an invite or the about screen. The unlock entry is removed when the Play Store is not
 * installed or the app is already unlocked, and this is checked again when a pending drawer close
 * is cleared.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;

import com.lannora.dictroid.ui.NavDrawerController;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.MarketHelper;

public class SoundboxDrawerController extends NavDrawerController {

    /**
     * Request code passed to startActivityForResult when the settings screen is opened.
     */
    private final int requestCode;

    public SoundboxDrawerController(int requestCode, boolean hasToolbar, AppCompatActivity activity) {
        super(R.id.drawer_layout, R.id.navigation_view, hasToolbar, activity);
        navigationView.inflateMenu(R.menu.drawer_view);
        // The invite entry is kept only on Google store builds.
        if (!isGoogleStoreBuild()) {
            navigationView.getMenu().removeItem(R.id.invite);
        }
        this.requestCode = requestCode;
        updateUnlockMenu(activity);
    }

    private void updateUnlockMenu(Activity activity) {
        // Removing the entry leaves no way to reach the unlock dialog from the drawer.
        if (navigationView != null && (!isBillingAvailable(activity) || SoundboxApp.getInstance().isUnlocked())) {
            navigationView.getMenu().removeItem(R.id.unlock);
        }
    }

    public static boolean isBillingAvailable(Context context) {
        return MarketHelper.isPlayStoreInstalled(context.getPackageManager());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.settings:
                Intent intent = new Intent(activity, SettingsActivity.class);
                activity.startActivityForResult(intent, requestCode);
                break;
            case R.id.unlock:
                if (SoundboxApp.getInstance().isUnlocked()) {
                    // When already unlocked, the item is reported as handled without showing a
                    // dialog.
                    return true;
                } else {
                    SoundboxApp.getInstance().showUnlockDialog(activity);
                }
                break;
            case R.id.add_ons:
                AndroidUtils.startActivityClass(AddOnsActivity.class, activity);
                break;
            case R.id.invite:
                // handled reflects whether the invite activity could be started.
                handled = startInviteActivity(R.id.coordinatorLayout, 15);
                break;
            case R.id.about:
                Intent about = new Intent(activity, AboutActivity.class);
                activity.startActivity(about);
                break;
            default:
                // Unknown items return false so that the caller can handle them.
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    protected Intent getLaunchIntent(DictApp appToShare) {
        return super.getLaunchIntent(appToShare);
    }

    @Override
    protected Intent createInviteIntent() {
        DictApp appToShare = DictApp.fromContext(activity);
        // Null when the running app maps to no DictApp; no invite intent is built in that case.
        if (appToShare == null) return null;

        com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder builder =
                new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder(
                        activity.getString(appToShare.titleResId))
                        .setMessage("Try this great app to help learn Chinese pronunciation!")
                        .setCallToActionText(activity.getString(R.string.install));
        return builder.build();
    }

    @Override
    public void clearPendingDrawerClose() {
        super.clearPendingDrawerClose();
        // Re-checked only once unlocked, so after a purchase the unlock entry disappears at the
        // next cleared drawer close.
        if (SoundboxApp.getInstance().isUnlocked()) {
            updateUnlockMenu(activity);
        }
    }
}
