/*
 * Sets up an activity's navigation drawer: it finds the DrawerLayout and NavigationView, attaches
 * either a toolbar toggle or a plain drawer listener, and fills the header with icons for sibling
 * apps. Navigation item and installed-app clicks do not act at once; they store a Runnable in
 * pendingDrawerCloseRunnable and close the drawer. Both listener types call runPendingDrawerClose
 * once the drawer has closed and clearPendingDrawerClose when it opens again. Subclasses supply
 * the invite intent and, through the OnNavigationItemSelectedListener interface, handle the
 * selected item.
 */
package com.lannora.dictroid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.util.Market;
import com.lannora.dictroid.util.MarketHelper;
import com.lannora.dictroid.util.ToastHelper;
import com.lannora.lib.common.StringResources;
import com.lannora.lib.common.ThemeAttr;
import com.lannora.lib.common.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Component that can easily be added to any activity, configuring it to provide a navigation drawer.
 */
public abstract class NavDrawerController implements android.support.design.widget.NavigationView.OnNavigationItemSelectedListener {

  static final String TAG = NavDrawerController.class.getSimpleName();

  protected final Activity activity;
  /**
   * Used by every drawer action; the activity layout must contain a DrawerLayout with the given
   * id, since the constructor calls methods on it straight away.
   */
  protected final android.support.v4.widget.DrawerLayout drawerLayout;
  protected NavigationView navigationView;

  /**
   * Null when the activity has no toolbar, which onConfigurationChanged checks for.
   */
  private final android.support.v7.app.ActionBarDrawerToggle drawerToggle;

  /**
   * Holds at most one deferred action; a new click replaces any earlier one before it runs.
   */
  Runnable pendingDrawerCloseRunnable = null;

  protected NavDrawerController(int drawerLayoutId, int navigationViewId, boolean hasToolbar,
      Activity activity) {
    this.activity = activity;
    drawerLayout = (android.support.v4.widget.DrawerLayout) activity.findViewById(drawerLayoutId);

    // With a toolbar the toggle drives the drawer icon and forwards drawer events; without one,
    // NavDrawerListener forwards the same events.
    if (hasToolbar) {
      Toolbar toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
      drawerToggle = new NavDrawerToggle(this, activity, drawerLayout, toolbar,
          StringResources.drawer_open, StringResources.drawer_close, activity);
      drawerToggle.syncState();
      drawerLayout.setDrawerListener(drawerToggle);
    } else {
      drawerToggle = null;
      drawerLayout.setDrawerListener(new NavDrawerListener(this));
    }

    navigationView = (NavigationView) drawerLayout.findViewById(navigationViewId);
    navigationView.setNavigationItemSelectedListener(new NavItemSelectedListener(this));

    // The navigation view must declare a header that contains an ImageView with id
    // android.R.id.icon, because both are used without checks.
    View headerView = navigationView.getHeaderView(0);
    headerView.setOnClickListener(new NavHeaderClickListener(this));

    ImageView iconView = (ImageView) headerView.findViewById(android.R.id.icon);
    iconView.setImageResource(DictApp.getCurrentAppIconResId(activity));
    // Allow click on icon to close drawer, as well as clicking rest of header
    iconView.setOnClickListener(new NavIconClickListener(this));
    iconView.setOnLongClickListener(new NavHeaderLongClickListener(this));

    populateAppIcons(DictApp.getAllApps(this.activity), headerView);
  }

  private void populateAppIcons(DictApp[] allAppIcons, View headerView) {
    List<DictApp> appIcons = new ArrayList<>();
    PackageManager pm = activity.getPackageManager();
    // Find out which apps can be shown on this device and market
    for (DictApp dictApp : allAppIcons) {
      // Don't add it if we don't support app on current Android version
      if (dictApp.getMinSdkVersion() > Build.VERSION.SDK_INT) {
        continue;
      }
      MarketHelper mh = MarketHelper.getInstance(activity);
      // Don't add it if the market is unknown or does not offer the app
      if (mh == null || !mh.marketType.supportsApp(dictApp)) {
        continue;
      }
      // Don't add the lite dict if the full dict is already installed
      if (dictApp == DictApp.HANPING_CHINESE_DICT_LITE
          && DictApp.HANPING_CHINESE_DICT_PRO.isInstalled(pm)) {
        continue;
      }
      appIcons.add(dictApp);
    }
    // If there are no app icons to add, we can just hide this UI element
    View otherIconsContainer = headerView.findViewById(ViewIds.otherIconsContainer);
    if (appIcons.isEmpty()) {
      if (otherIconsContainer != null) {
        otherIconsContainer.setVisibility(View.GONE);
      }
      return;
    }
    // Icons go into the otherIcons group only if the header has one; without it no icons are added
    // and the container visibility is left unchanged.
    final ViewGroup otherIconsLayout = (ViewGroup) headerView.findViewById(ViewIds.otherIcons);
    if (otherIconsLayout != null) {
      TypedArray attrs =
          activity.obtainStyledAttributes(new int[]{ThemeAttr.actionBarItemBackground});
      // A value of 0 means the theme gives no action bar item background, and the icons then keep
      // no background.
      int highlightResId = attrs.getResourceId(0, 0);
      attrs.recycle();
      for (final DictApp appIcon : appIcons) {
        ImageView appIconImageView = new ImageView(activity);
        appIconImageView.setImageResource(appIcon.iconResId);
        if (highlightResId != 0) {
          appIconImageView.setBackgroundResource(highlightResId);
        }
        // Scale up image in both directions
        int padding = DimensionUtil.dipToPixels(8, activity);
        appIconImageView.setPadding(0, padding, 0, padding);
        appIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (appIcon.isInstalled(pm)) {
          appIconImageView.setOnClickListener(new InstalledAppClickListener(this, appIcon));
          appIconImageView.setOnLongClickListener(new InstalledAppLongClickListener(this, appIcon));
        } else {
          // Half opacity (128 of 255) marks apps that are not installed; tapping them opens the
          // install page instead of launching.
          appIconImageView.setImageAlpha(128);
          appIconImageView.setOnClickListener(new UninstalledAppClickListener(this, appIcon));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        otherIconsLayout.addView(appIconImageView, lp);
      }
      // If there is at least one child, then we set the container to visible
      if (otherIconsLayout.getChildCount() > 0) {
        if (otherIconsContainer == null) {
          // A header without its own container view is made visible as a whole.
          otherIconsContainer = headerView;
        }
        otherIconsContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Subclasses can override this to change how a sibling app is launched; LaunchAppRunnable calls
   * it after the drawer closes.
   */
  protected Intent getLaunchIntent(DictApp app) {
    return app.getLaunchIntent(activity.getPackageManager());
  }

  public boolean closeDrawerIfOpen() {
    // Returns true only when the start-side drawer was open, which lets onBackPressed consume the
    // back press in just that case.
    if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
      drawerLayout.closeDrawer(Gravity.START);
      return true;
    }
    return false;
  }

  public void onConfigurationChanged(Configuration newConfig) {
    if (drawerToggle != null) {
      drawerToggle.onConfigurationChanged(newConfig);
    }
  }

  public boolean onBackPressed() {
    return closeDrawerIfOpen();
  }

  public void closeDrawer() {
    if (drawerLayout != null) {
      drawerLayout.closeDrawers();
    }
  }

  public void clearPendingDrawerClose() {
    this.pendingDrawerCloseRunnable = null;
  }

  /**
   * Empty hook for subclasses to override; both listener types call it on every drawer state
   * change.
   */
  public void onDrawerStateChanged(int newState) {
  }

  public void runPendingDrawerClose() {
    if (pendingDrawerCloseRunnable != null) {
      // The field is cleared before running, so a runnable that sets a new pending action does not
      // have it wiped out, and each action runs at most once.
      Runnable runnable = pendingDrawerCloseRunnable;
      pendingDrawerCloseRunnable = null;
      try {
        runnable.run();
      } catch (Exception e) {
        AnalyticsReporter.logIssue(LogCategory.UNDEFINED, "pendingDrawerCloseRunnableError", e, activity);
      }
    }
  }

  protected boolean isGoogleStoreBuild() {
    MarketHelper mh = MarketHelper.getInstance(activity);
    // Also false when no MarketHelper is available.
    return mh != null && mh.marketType == Market.GOOGLE;
  }

  /**
   * Returns true only when the invite activity was started; a null intent from the subclass just
   * returns false.
   */
  protected boolean startInviteActivity(int anchorViewId, int reqCode) {
    Intent inviteIntent = createInviteIntent();
    if (inviteIntent != null) {
      if (AndroidUtils.isIntentResolvable(inviteIntent, activity)) {
        activity.startActivityForResult(inviteIntent, reqCode);
        return true;
      } else {
        Map<String, Object> unknownError = new LinkedHashMap<String, Object>();
        // When no activity resolves the invite intent, the Play Services availability code and the
        // client's Play Services version constant are logged to help find the cause.
        unknownError.put("available", com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity));
        unknownError.put("versionCode", com.google.android.gms.common.GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        AnalyticsReporter.logIssue(
            LogCategory.INVITE, "inviteIntentUnavailable", unknownError, activity);

        // An anchor id of 0, or one not found in the layout, falls back to a toast instead of a
        // snackbar.
        View target = anchorViewId == 0 ? null : activity.findViewById(anchorViewId);
        if (target == null) {
          ToastHelper.showString(activity, StringResources.common_google_play_services_unknown_issue,
              DictApp.getAppName(activity));
        } else {
          Snackbar
              .make(target, activity.getString(StringResources.common_google_play_services_unknown_issue,
                  DictApp.getAppName(activity)), Snackbar.LENGTH_LONG).show();
        }
      }
    }
    return false;
  }

  protected abstract Intent createInviteIntent();
}
