/*
 * Handler for the YouTube button: it resolves the channel id and name strings from the owner's
 * activity, asks AndroidUtils for a YouTube intent and starts it.
 */
package com.lannora.dictroid.ui.menu;

import android.content.Intent;
import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.lib.common.StringResources;

class YouTubeClickListener implements View.OnClickListener {
    final SocialItem owner;

    YouTubeClickListener(SocialItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = AndroidUtils.getYouTubeIntent(
                owner.activity
                        .getString(StringResources.hanpingchinese_youtube_channel_id),
                owner.activity
                        .getString(StringResources.hanpingchinese_youtube_channel_name),
                owner.activity);
        // A null intent leaves the tap with no effect, so startActivity is never called with null.
        if (intent != null) owner.activity.startActivity(intent);
    }
}
