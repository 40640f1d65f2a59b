/*
 * Starts the owning SocialItem's Twitter intent, which createSocialItem ensures is non-null.
 */
package com.lannora.dictroid.ui.menu;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {

    final SocialItem owner;

    TwitterClickListener(SocialItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(owner.intent);
    }
}
