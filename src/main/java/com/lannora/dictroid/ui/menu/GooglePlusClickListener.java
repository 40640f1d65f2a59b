/*
 * Click handler for the Google+ button of a SocialItem; it hands the page id resource and the
 * owner's activity to AndroidUtils.openGooglePlusRes.
 */
package com.lannora.dictroid.ui.menu;

import android.view.View;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.lib.common.StringResources;

class GooglePlusClickListener implements View.OnClickListener {
    final SocialItem owner;

    GooglePlusClickListener(SocialItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AndroidUtils.openGooglePlusRes(
                StringResources.hanpingchinese_googleplus_page_id,
                owner.activity);
    }
}
