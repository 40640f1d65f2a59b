/*
 * Checks the main screen's navigation: the tab labels follow the pager, the drawer opens and
 * closes, and menu items run only after the drawer has closed. It also checks the drawer's row of
 * the maker's other apps, FlowLayout's wrapping, and the look-up hint on a sound board. Each test
 * starts from a SoundboxActivity built in start(); settle() stands in for animation frames by
 * advancing the main looper and scrolling the drawer by hand. Package-manager changes must come
 * before an activity is built, so one test rebuilds the activity and drawer after making them.
 */
package com.lannora.hanping.app.soundbox;

import static com.lannora.hanping.app.soundbox.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lannora.dictroid.ui.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's tabs and drawer, the flow of sound buttons and the long-press hint. */
@RunWith(HostRunner.class)
public class NavigationTest {
    /**
     * Both fields are rebuilt before each test by start(); the drawer lookup must follow the
     * activity's setup.
     */
    private SoundboxActivity main;
    private DrawerLayout drawer;

    @Before
    public void start() {
        main = Robolectric.buildActivity(SoundboxActivity.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    /** Runs the drawer's and pager's animations to their end, as the host's frames would. */
    private void settle() {
        // Thirty steps of 100 ms give three seconds of looper time; computeScroll is called by
        // hand each step because no frames are drawn to move the drawer's slide.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void theTabsFollowThePagerAndATapOnATabMovesIt() {
        ViewPager pager = main.findViewById(R.id.pager);
        // The tab labels are found by their exact uppercase text among visible views.
        TextView syllables = find(main.getWindow().getDecorView(), "SYLLABLES");
        TextView tonePairs = find(main.getWindow().getDecorView(), "TONE PAIRS");
        tonePairs.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's label is opaque white (0xFFFFFFFF), and the unselected one has any
        // other colour.
        assertEquals(0xFFFFFFFF, tonePairs.getCurrentTextColor());
        assertFalse(syllables.getCurrentTextColor() == 0xFFFFFFFF);
        // Moving the pager directly, without a tap, must recolour the tabs as well.
        pager.setCurrentItem(0);
        settle();
        assertEquals(0xFFFFFFFF, syllables.getCurrentTextColor());
    }

    @Test
    public void theDrawerOpensFromTheToolbarRunsAnItemOnceClosedAndBackClosesIt() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        View navigation = null;
        // The toolbar's navigation button is found by its content description; if several children
        // matched, the last one would be kept.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if ("Open the menu".contentEquals(String.valueOf(toolbar.getChildAt(i).getContentDescription()))) {
                navigation = toolbar.getChildAt(i);
            }
        }
        navigation.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Back with the drawer open only closes the drawer; the activity keeps running.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        drawer.openDrawer(Gravity.START);
        settle();
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.navigation_view);
        // Selecting the menu item directly bypasses a tap on the drawer.
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        // peekNextStartedActivity leaves the queued intent in place, so the later
        // getNextStartedActivity still sees the About start once the drawer has closed.
        assertNull("runs once the drawer is closed", shadowOf(main).peekNextStartedActivity());
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawersInviteSaysThatInvitesAreUnavailableWithoutPlayServices() {
        drawer.openDrawer(Gravity.START);
        settle();
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.invite, 0);
        settle();
        // The invite item starts nothing; an error message shows in the window instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(find(main.getWindow().getDecorView(), "Mandarin Soundbox is having trouble with Google Play services."
                + " If the problem persists, please contact the developer for assistance."));
    }

    @Test
    public void theDrawerShowsTheMakersAppsThatLaunchOrOpenTheirStorePage() throws Exception {
        // the Play Store, showing store pages, and an installed dictionary
        PackageInfo store = new PackageInfo();
        // The store package is installed and given a view activity for market: URIs, so store
        // pages can resolve.
        store.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).installPackage(store);
        ComponentName storePage = new ComponentName(store.packageName, "com.android.vending.Details");
        android.content.IntentFilter market = new android.content.IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(storePage);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(storePage, market);
        // The pro dictionary gets a MAIN/LAUNCHER filter, which makes it count as installed and
        // launchable.
        ComponentName dictionary = new ComponentName("com.lannora.dictroid.zh.pro", "com.lannora.dictroid.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(dictionary);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(dictionary, launcher);

        // The activity from start() was built before these packages existed, so a new one is built
        // to read them.
        main = Robolectric.buildActivity(SoundboxActivity.class).setup().get();
        android.view.ViewGroup icons = main.findViewById(com.lannora.lib.common.ViewIds.otherIcons);
        // every other app of the maker, but the lite dictionary beside the installed pro one
        assertEquals(5, icons.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(com.lannora.lib.common.ViewIds.otherIconsContainer).getVisibility());

        drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        settle();
        // The first icon is the installed pro dictionary: tapping it launches that component.
        icons.getChildAt(0).performClick();
        settle();
        assertEquals(dictionary, shadowOf(main).getNextStartedActivity().getComponent());

        // The second icon belongs to an app that is not installed, so it opens a market search for
        // its package name; the intent is read without settling.
        icons.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("market://search?q=pname:com.lannora.dictroid.yue.pro", page.getDataString());
    }

    @Test
    public void theFlowLayoutWrapsItsButtonsIntoRows() {
        FlowLayout flow = new FlowLayout(main, null, 0, 0);
        for (int i = 0; i < 5; i++) {
            TextView button = new TextView(main);
            // Buttons of 100 by 40 in a width of 250: two fit (200 ≤ 250) but a third would need
            // 300, so the five wrap into rows of 2, 2 and 1.
            button.setWidth(100);
            button.setHeight(40);
            flow.addView(button);
        }
        // The width is exact and the height unspecified, so the layout chooses its own height, at
        // least 3 × 40 = 120 for three rows.
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout uses the measured height, so the children's tops and lefts reflect the wrapping.
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        // two a row: rows at three heights
        assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
        assertTrue(flow.getChildAt(2).getTop() > flow.getChildAt(1).getTop());
        assertEquals(flow.getChildAt(0).getLeft(), flow.getChildAt(2).getLeft());
        assertTrue(flow.getChildAt(4).getTop() > flow.getChildAt(3).getTop());
        assertTrue(flow.getMeasuredHeight() >= 3 * 40);
    }

    @Test
    public void theTenthPlayWithoutALongPressShowsTheLookUpHint() {
        // A non-zero volume keeps the clicks playing instead of stopping at the muted toast.
        AppHost.setVolume(main, 10);
        // The extras ask for the board of the initial "m".
        Intent intent = new Intent(main, SyllablesSoundboardActivity.class)
                .putExtra("phoneticPart", "m").putExtra("isInitial", true);
        SyllablesSoundboardActivity board = Robolectric.buildActivity(SyllablesSoundboardActivity.class, intent)
                .setup().get();
        // The cell is taken as child 1 of the row holding "ma": its tone-1 sound.
        TextView ma1 = (TextView) ((android.view.ViewGroup) find(board.getWindow().getDecorView(), "ma").getParent())
                .getChildAt(1);
        // Nine plays with no long press show no hint; the tenth does, once the looper has run.
        for (int i = 0; i < 9; i++) {
            ma1.performClick();
        }
        assertNull(find(board.getWindow().getDecorView(), "Long press a sound to look it up in the dictionary"));
        ma1.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(find(board.getWindow().getDecorView(), "Long press a sound to look it up in the dictionary"));
    }
}
