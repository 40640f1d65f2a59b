/*
 * Add-on dialog fragment whose isLicenseMissing always reports false; it is the pager's only page.
 */
package com.lannora.hanping.app.soundbox;

import com.lannora.dictroid.ui.AddOnDialogFragment;

public class AppsFragment extends AddOnDialogFragment {

    @Override
    public boolean isLicenseMissing() {
        return false;
    }

}
