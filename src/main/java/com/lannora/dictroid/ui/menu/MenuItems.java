/*
 * Static factories that build the menu rows. Several return null when a prerequisite is missing,
 * so callers must drop null results before adding them to a list.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.FeedbackChannel;
import com.lannora.dictroid.util.LicenseDialogHost;
import com.lannora.dictroid.util.MarketHelper;
import com.lannora.dictroid.util.Strings;
import com.lannora.lib.common.LayoutResources;
import com.lannora.lib.common.StringResources;

import java.util.Collection;

public class MenuItems {
    public static MenuListItem createPlayServicesItem(Activity activity) {
        String error = com.google.android.gms.common.GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(activity);
        // A blank or null license text means no row at all.
        if (Strings.isBlank(error)) return null;

        // The same activity serves both for resolving strings and as the activity the dialog is
        // shown from.
        return new PlayServicesItem(
                StringResources.google_play_services,
                StringResources.touch_for_more_info,
                activity,
                activity,
                error);
    }

    /**
     * @return menu item backed by the given host
     */
    public static MenuListItem createPreferenceItem(
            LicenseDialogHost host,
            Activity activity) {
        return new SettingItem(host, activity);
    }

    /**
     * @return menu item for enabling (and using) debug settings
     */
    public static MenuListItem createDebugItem(Runnable onDebugToggled, Activity activity) {
        return new DebugToggleItem(
                LayoutInflater.from(activity),
                activity,
                onDebugToggled);
    }

    public static MenuListItem createAppInfoItem(Activity activity) {
        return new AppInfoItem(LayoutInflater.from(activity), activity);
    }

    public static LayoutListItem createSocialItem(Activity activity) {
        Intent twitterIntent = FeedbackChannel.createTwitterIntent(activity);
        // Without a Twitter intent the whole social row is left out, which also keeps
        // TwitterClickListener from starting a null intent.
        if (twitterIntent == null) return null;

        return new SocialItem(
                LayoutResources.social_networks_list_item,
                LayoutInflater.from(activity),
                activity,
                twitterIntent);
    }

    public static MenuListItem createVersionItem(Activity activity) {
        return new VersionItem(LayoutInflater.from(activity), activity);
    }

    public static MenuListItem createMoreAppsItem(Activity context) {
        MarketHelper mh;
        // Any exception from MarketHelper.getInstance yields no row, just as a null result does.
        try {
            mh = MarketHelper.getInstance(context);
            if (mh == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        // A null details intent also yields no row.
        Intent intent = mh.createDetailsIntent("lannora");
        if (intent != null) {
            return new IntentMenuItem(StringResources.view_more_apps,
                    StringResources.by_lannora,
                    intent,
                    context);
        }
        return null;
    }

    /**
     * Delegates to the app's FeedbackChannel; if the app object or its channel is null, the
     * collection is left unchanged.
     */
    public static void addItems(Collection<MenuListItem> items, Activity activity) {
        DictApp app = DictApp.fromContext(activity);
        if (app == null)
            return;

        FeedbackChannel fc = app.getFeedbackChannel();
        if (fc == null)
            return;

        fc.addMenuItems(items, activity);
    }
}
