/*
 * Click handler for the Facebook button of a SocialItem, passing the page id and name resources
 * and the owner's activity to AndroidUtils.openFacebookRes.
 */
package com.lannora.dictroid.ui.menu;

import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.lib.common.StringResources;

class FacebookClickListener implements View.OnClickListener {
    final SocialItem owner;

    FacebookClickListener(SocialItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AndroidUtils.openFacebookRes(
                StringResources.hanpingchinese_facebook_id,
                StringResources.hanpingchinese_facebook_name,
                owner.activity);
    }
}
