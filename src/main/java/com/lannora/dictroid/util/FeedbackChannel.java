package com.lannora.dictroid.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lannora.dictroid.ui.menu.IntentMenuItem;
import com.lannora.dictroid.ui.menu.MenuListItem;
import com.lannora.dictroid.ui.menu.UriItem;
import com.lannora.lib.common.StringResources;

import java.util.Collection;

/** Where users reach the maker: e-mail, the support forum, the blog and Twitter. */
public class FeedbackChannel {

    /** Adds the e-mail (when a mail app can send it), forum and blog rows. */
    public void addMenuItems(Collection<MenuListItem> items, Activity activity) {
        Intent email = SendIntentBuilder.buildEmailIntent(
                activity.getString(StringResources.hanpingchinese_email),
                DictApp.getAppName(activity), null, null, true, activity.getApplicationContext());
        // Null means no app can send the mail, so the e-mail row is left out. The forum and blog
        // rows are always added.
        if (email != null) {
            items.add(new IntentMenuItem(StringResources.email_us, StringResources.hanpingchinese_email,
                    email, activity));
        }
        items.add(new UriItem(StringResources.support_forum, StringResources.hanpingchinese_forum_url, activity));
        items.add(new UriItem(StringResources.blog, StringResources.hanpingchinese_blog_url, activity));
    }

    /** The maker's Twitter page, or null when nothing can open it. */
    public static Intent createTwitterIntent(Activity activity) {
        // The profile URL is built from the account name in the string resources.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/"
                + activity.getString(StringResources.hanpingchinese_twitter_name)));
        // Checked here so callers can leave the item out instead of starting an intent that cannot
        // be handled.
        return AndroidUtils.isIntentResolvable(intent, activity) ? intent : null;
    }
}
