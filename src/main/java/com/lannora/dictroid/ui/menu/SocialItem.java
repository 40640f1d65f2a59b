/*
 * Row that can't be clicked itself but holds four buttons: Twitter, Facebook, Google+ and YouTube.
 * Each button gets its own listener, which reads this item's activity and intent. bindView rewires
 * all four on every bind, so recycled views get fresh listeners.
 */
package com.lannora.dictroid.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lannora.dictroid.util.UserPreferences;
import com.lannora.lib.common.ViewIds;

final class SocialItem extends LayoutListItem {

    final Activity activity;
    final Intent intent;

    SocialItem(int layoutId, LayoutInflater inflater, Activity activity, Intent
            twitterIntent) {
        super(layoutId, inflater);
        this.activity = activity;
        this.intent = twitterIntent;
    }

    @Override
    public boolean isEnabled() {
        // The row itself is disabled; only the buttons inside it react to taps.
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void bindView(View view) {
        // The layout must contain all four ids, since each bind method uses its view without a
        // null check.
        bindTwitter(view.findViewById(ViewIds.twitter));
        bindFacebook(view.findViewById(ViewIds.facebook));
        bindGooglePlus(view.findViewById(ViewIds.googleplus));
        bindYoutube(view.findViewById(ViewIds.youtube));
    }

    private void bindTwitter(View twitterButton) {
        twitterButton
                .setOnClickListener(new TwitterClickListener(this));
    }

    private void bindFacebook(View facebookButton) {
        facebookButton
                .setOnClickListener(new FacebookClickListener(this));
    }

    private void bindGooglePlus(View googlePlusButton) {
        // only shown when debug settings are enabled
        if (UserPreferences.getInstance(googlePlusButton.getContext()).isDebugEnabled()) {
            googlePlusButton.setOnClickListener(new GooglePlusClickListener(
                    this));
            googlePlusButton.setVisibility(View.VISIBLE);
        } else {
            googlePlusButton.setVisibility(View.GONE);
        }
    }

    private void bindYoutube(View youtubeButton) {
        youtubeButton.setOnClickListener(new YouTubeClickListener(this));
    }
}
