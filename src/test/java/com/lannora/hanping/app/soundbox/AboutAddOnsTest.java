/*
 * Drives the About and Add-ons screens under HostRunner and reads each list row back as one
 * string: the visible, non-empty texts of the row's view in depth-first order, joined with " | ".
 * The About test first registers handler activities in the shadow package manager so that view and
 * send intents have somewhere to resolve, then taps rows and checks the dialogs, toast and
 * preference that follow. The licence test registers a service for the licensing action, runs the
 * checker's callback through AppHost.waitFor, and expects a refusal.
 */
package com.lannora.hanping.app.soundbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lannora.dictroid.util.UserPreferences;
import com.lannora.license.PlayLicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The About and Add-ons screens, and the licence check. */
@RunWith(HostRunner.class)
public class AboutAddOnsTest {

    /** The texts of each row of the list's adapter. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(adapter.getView(i, null, list), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * A view that is not VISIBLE is dropped together with its whole subtree, so GONE or INVISIBLE
     * parts of a row never reach the joined text; empty TextViews add nothing, and the others are
     * trimmed.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** An activity that views the URIs with the scheme, standing for a browser or mail app. */
    private static void handle(String action, String scheme, String mimeType) throws Exception {
        // The package name is built from the action, so the view and send handlers become two
        // separate components; a second call with the same action reuses the component through
        // addActivityIfNotPresent.
        ComponentName handler = new ComponentName("example." + action, "example.Handler");
        IntentFilter filter = new IntentFilter(action);
        // Either part may be null: the view handler is matched by scheme only and the send handler
        // by MIME type only.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (mimeType != null) {
            filter.addDataType(mimeType);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void theAboutScreenShowsItsRows() throws Exception {
        // Both handlers are registered before the activity is built and its list is read.
        handle(Intent.ACTION_VIEW, "https", null);
        handle(Intent.ACTION_SEND, null, "vnd.android.cursor.dir/email");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = about.findViewById(android.R.id.list);
        List<String> rows = rows(list);
        // The row list is the failure message, so a wrong count prints every row that was actually
        // read.
        assertEquals(rows.toString(), 10, rows.size());
        assertEquals("Mandarin Soundbox", rows.get(0));
        assertEquals("Release notes | 1.0.1 (Google Play)", rows.get(1));
        assertEquals("More apps | By the same maker", rows.get(2));
        assertEquals("Email us | support@dictionary.example", rows.get(3));
        assertEquals("Support forum | http://dictionary.example/forum", rows.get(4));
        assertEquals("Blog | http://dictionary.example/blog", rows.get(5));
        assertEquals("Twitter | Facebook | YouTube", rows.get(6));
        assertEquals("Legal notices", rows.get(7));
        assertEquals("Mandarin Soundbox | All rights reserved.", rows.get(8));
        assertEquals("Mandarin audio | Syllables in every tone and two-syllable words, spoken by a speech synthesizer",
                rows.get(9));

        // the plug-in row tells of the plug-in
        list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);
        // Idling the main looper runs any posted work before the latest dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // seven quick taps on the debug row switch the debug settings on; the clock is past its
        // first three seconds, as on a device
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // All seven taps fall at the same looper time, since nothing advances the clock between
        // them, so they count as quick taps.
        for (int i = 0; i < 7; i++) {
            list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
        }
        assertEquals("Debug settings enabled!", ShadowToast.getTextOfLatestToast());
        // The switch is stored, not just announced: the preference read back through the
        // activity's context is now on.
        assertTrue(UserPreferences.getInstance(about).isDebugEnabled());
        // the release notes
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAddOnsScreenListsInstalledAndNotInstalledAppsWithTheirDetails() {
        AddOnsActivity addOns = Robolectric.buildActivity(AddOnsActivity.class).setup().get();
        assertEquals("Add-ons", addOns.getSupportActionBar().getTitle());
        ListView list = addOns.findViewById(android.R.id.list);
        List<String> rows = rows(list);
        // The list mixes section headers ("Installed", "Not installed") with app rows, and each
        // app row reads as name, description, then version or price label and action.
        assertEquals("Installed", rows.get(0));
        assertEquals("Mandarin Soundbox | Hear every Mandarin syllable and tone pair | 1.0.1", rows.get(1));
        assertEquals("Not installed", rows.get(2));
        assertEquals("Chinese Dictionary Pro | The full Chinese-English dictionary | PAID | buy…", rows.get(3));
        assertEquals("Chinese Dictionary Lite | A free Chinese-English dictionary | FREE | install…", rows.get(4));
        // Nine rows in all, though only the first five are checked by text.
        assertEquals(9, rows.size());
        // one page: no tabs
        assertEquals(View.GONE, addOns.findViewById(R.id.tabs).getVisibility());

        View pro = list.getAdapter().getView(3, null, list);
        // Tapping a not-installed app opens an AlertDialog titled with that app's name.
        list.performItemClick(pro, 3, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chinese Dictionary Pro", shadowOf(dialog).getTitle());
    }

    @Test
    public void aLicenceCheckEndsRefused() throws Exception {
        // The service is registered with the licensing action as its filter, so an intent for that
        // action resolves on the host.
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.Licensing");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.licensing.ILicensingService"));
        PlayLicenseChecker checker = new PlayLicenseChecker(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The callback stores the Boolean answer; the reference stays null until the checker
        // replies.
        checker.checkLicense(answer::set);
        // waitFor polls up to 1000 times, sleeping 10 ms and idling the main looper each time, so
        // it gives up after roughly ten seconds plus idle time and then idles once more.
        AppHost.waitFor(() -> answer.get() != null);
        // A refusal shows both in the callback's answer and in isLicensed afterwards.
        assertFalse(answer.get());
        assertFalse(checker.isLicensed());
    }
}
