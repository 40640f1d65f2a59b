/*
 * Application singleton that owns the audio source and player, builds the tappable sound grids,
 * and tracks whether the paid recordings are unlocked. onCreate must run before any playback: it
 * creates the audio source from the language variant, then the player and the billing helper, and
 * registers for purchase-update broadcasts. The unlock state lives in default shared preferences
 * under testing5. Reading it while locked starts a purchase query, whose result, through
 * BillingPurchaseTask, can call setUnlocked, which refreshes every registered Refreshable. Screens
 * register through addListener and removeListener, and the last removal releases the purchase
 * listener and saves the play count.
 */
package com.lannora.hanping.app.soundbox;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.text.TextPaint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannora.billing.BillingCallback;
import com.lannora.billing.BillingHelper;
import com.lannora.billing.PurchaseListener;
import com.lannora.dictroid.audio.AssetPlaybackController;
import com.lannora.dictroid.audio.AssetPluginSource;
import com.lannora.dictroid.audio.AudioUtils;
import com.lannora.dictroid.display.DimensionUtil;
import com.lannora.dictroid.lang.Language;
import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.ui.FlowLayout;
import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.DictApp;
import com.lannora.dictroid.util.DictroidPreferences;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.util.Manifest;
import com.lannora.dictroid.util.ToastHelper;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/*
 * Main app context. Encapsulates audio player, global configuration,
 * click behavior, etc.
 */
public abstract class SoundboxApp extends Application {

    private static final String logTag = SoundboxApp.class.getSimpleName();
    /**
     * Set by each constructor call; a second instance is logged and then replaces the first.
     */
    private static SoundboxApp instance;
    /**
     * Static, so the low-volume warning is shown at most once per process.
     */
    private static boolean volumeWarned = false;

    /**
     * Supplies the language code, the audio directory name, the syllable checks and the tone count
     * used throughout.
     */
    public abstract ZhLanguage getLangVariant();

    /**
     * Created in onCreate; any previous player is killed before it is replaced.
     */
    private AssetPlaybackController player;

    /**
     * Package-private so that SoundboxAudioPlayer can release it together with the player.
     */
    AssetPluginSource audio;

    private final BroadcastReceiver purchaseReceiver = new PurchaseUpdateReceiver(this);

    /**
     * Counts toned plays since the last save; removeListener adds it to the stored numPlays total
     * and then resets it.
     */
    int playCount = 0;

    public SoundboxApp() {
        if (instance != null) {
            AnalyticsReporter.logIssue(LogCategory.APP, "applicationAlreadyInstantiated", null, this);
        }
        instance = this;
    }

    public static SoundboxApp getInstance() {
        if (instance == null) {
            // Any access before the constructor has run fails immediately.
            throw new IllegalStateException("Application not yet instantiated!");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AnalyticsReporter.initialize(this);

        FileLogger.resumeLogging(this);
        // The audio source must exist before the player is built, because the player reads from
        // it.
        audio = getLangVariant().getCode().createAudioSource(buildAudioKey(getLangVariant()), this);
        if (player != null) {
            player.kill();
        }
        // The value returned by getAudioSpeed is passed to the player as its buffer size.
        int bufferSize = SettingsActivity.getAudioSpeed(this);
        player = new SoundboxAudioPlayer(this, audio, bufferSize, this);
        billingHelper = BillingHelper.create(this);


        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Each broadcast with this action makes PurchaseUpdateReceiver query purchases again.
        registerReceiver(purchaseReceiver, filter);
    }

    /**
     * The same directory name locates both the audio clips and manifest.xml, which keeps the two
     * in step.
     */
    private static String buildAudioKey(ZhLanguage langVariant) {
        return AudioUtils.buildPluginDirName(langVariant.getCode(), langVariant.getLanguageCode(),
                "soundbox");
    }

    public boolean hasAudio(String text) {
        return audio.hasClip(text);
    }

    public int playSound(String text) {
        // The signature check runs only for unlocked installs, and within it only on a random
        // share of calls.
        if (isUnlocked()) checkInstallSignature();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // When the stream is muted, a toast is shown and -1 is returned without starting
            // playback.
            if (currVolume == 0) {
                ToastHelper.showToastWithDuration(this, ToastHelper.getStringSafe(this, R.string.audio_is_muted), Toast.LENGTH_LONG);
                return -1;
            } else if (!volumeWarned) {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Warns when the volume is at or below a third of the maximum: with a maximum of
                // 15, volume 5 warns (15 <= 15) but volume 6 does not (18 > 15).
                if (currVolume * 3 <= maxVolume) {
                    ToastHelper.showToastWithDuration(this, ToastHelper.getStringSafe(this, R.string.volume_is_low), Toast.LENGTH_LONG);
                    volumeWarned = true;
                }
            }
        }

        return player.play(text);
    }

    public void stopPlayer() {
        player.stop();
    }

    /**
     * Three-state cache: null until first read from preferences, and set to true by the long-click
     * listener.
     */
    Boolean alreadyLongClicked = null;

    boolean hasLongClicked() {
        if (alreadyLongClicked == null) {
            DictroidPreferences prefs = DictroidPreferences.getInstance(this);
            this.alreadyLongClicked = prefs.getBoolean("alreadyLongClickedAtomicSound", false);
        }
        return alreadyLongClicked;
    }

    /**
     * One listener instance serves every unlocked tile and reads the sound text from the view's
     * tag.
     */
    private final View.OnClickListener atomicClickListener = new AtomicSoundClickListener(this);

    void promptInstall(String text, final Activity activity) {
        getLanguage();
        Intent intent = getLangVariant().createIntent(text, true, activity);
        // A false return from startIntent is taken to mean that no dictionary app handled the
        // lookup.
        boolean installed = AndroidUtils.startIntent(intent, activity);

        if (!installed) {
            FileLogger.debug(logTag, "dict app not installed");
            // The fallback offers the Lite dictionary: Install opens its market page, and Cancel
            // only closes the dialog.
            final DictApp dict = DictApp.HANPING_CHINESE_DICT_LITE;

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setTitle(dict.titleResId);
            builder.setMessage(R.string.install_dict_msg);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.install, new InstallDictClickListener(this, dict, activity));
            builder.setNeutralButton(android.R.string.cancel, null);
            builder.show();
        }
    }

    private final View.OnLongClickListener atomicLongClickListener = new AtomicSoundLongClickListener(this);

    /**
     * Attached to locked tiles instead of the play listeners.
     */
    private final View.OnClickListener unlockClickListener = new UnlockClickListener(this);

    public CardView createSoundList(Collection<String> atomicSounds, PhoneticType phonetic,
                                  ViewGroup parent, LayoutInflater inflater) {
        // The value -1 never reaches 0 and is never decremented, so an unlocked app keeps every
        // tile playable. When locked, the first three tiles are playable and the rest are locked;
        // for example, five sounds give three active tiles and two gray ones.
        int maxToUnlock = isUnlocked() ? -1 : 3;
        // Without a parent, the application context is used to build the grid.
        Context context = parent == null ? this : parent.getContext();
        FlowLayout gridView = new FlowLayout(context, null, 0, 0);
        int minWidthPx = -1;
        for (final String atomicSound : atomicSounds) {
            boolean locked = maxToUnlock == 0;
            if (maxToUnlock > 0) {
                maxToUnlock--;
            }

            TextView view = createSoundItem(atomicSound, !locked, phonetic, parent, inflater);
            // The width is measured once, from the first tile's paint, and applied to every tile
            // so the columns line up; an empty collection yields an empty card.
            if (minWidthPx < 0) {
                minWidthPx = measureColumnWidth(view.getPaint(), phonetic, context);
            }
            view.setMinWidth(minWidthPx);
            gridView.addView(view);
        }

        return wrapInCard(gridView, gridView.getContext());
    }

    public TextView createSoundItem(String atomicSound, boolean unlocked,
                                        PhoneticType phonetic, ViewGroup parent, LayoutInflater inflater) {

        // Inflated against the parent without attaching to it, so the flow layout can add the view
        // itself.
        TextView view = (TextView) inflater.inflate(
                R.layout.simple_list_item_text_view, parent, false);
        if (unlocked) {
            bindAtomicView(atomicSound, view);
        } else {
            // Locked tiles are gray, carry no tag, and open the unlock dialog when tapped.
            view.setTextColor(Color.LTGRAY);
            view.setOnClickListener(unlockClickListener);
        }

        // Uses the same spacing as the long-press lookup: a space after each tone digit before
        // formatting.
        String sandhiNote = atomicSound.replaceAll("(\\d)", "$1 ").trim();
        view.setText(phonetic.formatFor(sandhiNote, getLangVariant()));
        return view;
    }

    public void showUnlockDialog(final Activity activity) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.ic_launcher_zh_soundbox);
        builder.setTitle(R.string.hanping_chinese_soundbox_app_name);

        builder.setMessage("Would you like to unlock an extra 1800 double-syllable audio recordings?");

        // The positive button starts the purchase flow, and the negative button only closes the
        // dialog.
        builder.setPositiveButton(R.string.purchase, new PurchaseDialogClickListener(this, activity));
        builder.setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this));
        builder.show();
    }

    /**
     * May be null. Every use checks for null first, and removeListener can dispose of it and clear
     * it.
     */
    private BillingHelper billingHelper = null;
    /**
     * True while a query started by queryPurchases is waiting on BillingPurchaseTask, which clears
     * it on a result or an error.
     */
    boolean purchaseInProgress = false;

    /**
     * Only the purchase request code is forwarded to the billing helper; any other code returns
     * false so the caller can handle it.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_REQUEST:
                return BillingHelper.handleActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    private final BillingCallback billingListener = new BillingPurchaseTask(this);

    /**
     * Set when a query starts; while it is set, maybeStartPurchaseCheck starts no further query.
     */
    private boolean queryPending = false;

    /**
     * Request code for the purchase flow, matched by handleActivityResult.
     */
    private static final int RC_REQUEST = 118;



    public void bindAtomicView(String atomicSoundText, TextView view) {
        // The tag carries the sound text that the click and long-click listeners read.
        view.setTag(atomicSoundText);
        view.setOnClickListener(atomicClickListener);
        view.setOnLongClickListener(atomicLongClickListener);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params are null for a view not yet placed in a parent; the width is then left to the
        // container.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public TextView createSandhiHeader(SyllableToneKey sandhiKey,
                                           PhoneticType phonetic, ViewGroup parent, LayoutInflater inflater) {
        String label = sandhiKey.getLabel(phonetic);
        // Keys with no label get no header, so callers must accept a null result.
        if (label == null) return null;

        TextView view = (TextView) inflater.inflate(R.layout.subheading_text_view,
                parent, false);
        String text = getString(R.string.tone_sandhi_X, label);
        view.setText(text);
        // Tapping the header shows a toast describing the sandhi key for this phonetic type.
        view.setOnClickListener(new ToneSandhiClickListener(this, sandhiKey, phonetic));
        return view;
    }

    public static void styleListView(int dividerHeightDp, ListView wordListView) {
        // A negative dp value leaves the list's divider height unchanged.
        if (dividerHeightDp >= 0) {
            wordListView.setDividerHeight(DimensionUtil.dpToPx(dividerHeightDp, wordListView.getContext()));
        }
        int dividerColor = Color.LTGRAY;
        wordListView.setBackgroundColor(dividerColor);
    }

    public static int getMargin(Context context) {
        // 4 dp, subtracted once for each side when sizing the columns.
        return DimensionUtil.dpToPx(4, context);
    }

    /**
     * Sizes the columns so they fill the screen width evenly. For example, a 40 px sample and a 5
     * px space give 85 px, which becomes 93 px after the 10% padding. On a 1080 px screen with 12
     * px margins, 1056 px fits 11 columns, so each tile gets 96 px.
     */
    private int measureColumnWidth(TextPaint paint, PhoneticType entry, Context context) {
        // Without a phonetic type, the variant's default type code is used as the sample text.
        String sample = entry == null ? getLangVariant().getDefaultPhoneticType().getCode() :
                entry.getCode();
        float twoCharWidth = paint.measureText(sample);
        float space = paint.measureText(" ");

        int colWidth = (int)(2*twoCharWidth + space);
        colWidth = (int) (1.10f* colWidth); // add in padding

        Display display = DimensionUtil.getDisplay(context);
        Point size = new Point();
        display.getSize(size);

        int fullWidthPx = size.x - getMargin(context)*2;

        int numColumns = (int) Math.floor(1.0f*fullWidthPx/colWidth);
        return (int) Math.floor(1.0f*fullWidthPx/numColumns);
    }


    protected abstract Language getLanguage();

    /**
     * A HashSet, so adding the same Refreshable twice keeps one entry and triggers one refresh.
     */
    private final Set<Refreshable> listeners = new HashSet<Refreshable>();

    /**
     * Called by setUnlocked whenever the stored state changes; null entries are skipped.
     */
    public void notifyListeners() {
        for (Refreshable refreshable : listeners) {
            if (refreshable == null) continue;
            refreshable.refresh();
        }
    }

    /**
     * Registered with the billing helper while screens are listening and the app is locked; null
     * otherwise.
     */
    private PurchaseListener purchaseListener = null;

    public void addListener(Refreshable refreshable) {
        // Calling isUnlocked here may itself start a purchase query.
        if (purchaseListener == null && !isUnlocked()) {
            // The helper is created again if an earlier removeListener disposed of it.
            if (billingHelper == null) billingHelper = BillingHelper.create(this);
            if (billingHelper != null) {
                purchaseListener = createPurchaseListener();
                billingHelper.addPurchaseListener(purchaseListener);
            }
        }

        listeners.add(refreshable);
    }

    public void removeListener(Refreshable refreshable) {
        listeners.remove(refreshable);
        // Only the last removal releases billing and saves the play counts.
        if (listeners.isEmpty()) {
            if (billingHelper != null && purchaseListener != null) {
                // When removal reports false, the helper is disposed of and dropped; addListener
                // creates a new one later.
                if(!billingHelper.removePurchaseListener(purchaseListener)) {
                    billingHelper.dispose();
                    billingHelper = null;
                }
                purchaseListener = null;
            }

            if (playCount > 0) {
                DictroidPreferences prefs = DictroidPreferences.getInstance(this);
                int numPlaysPrev = prefs.getInt("numPlays", 0);
                SharedPreferences.Editor editor = prefs.edit();
                int numPlays = (numPlaysPrev + playCount);
                editor.putInt("numPlays", numPlays);
                // Reports once the total reaches 100, and again each time it is at least double
                // the last reported total: with 100 reported, 150 is skipped and 200 is sent.
                if (numPlays >= 100) {
                    int reportedPlays = prefs.getInt("numPlaysReported", 0);
                    if (numPlays >= 2*reportedPlays) {
                        AnalyticsReporter.logStat("numPlays", numPlays, this);
                        editor.putInt("numPlaysReported", numPlays);
                    }
                }
                // commit writes synchronously before playCount is set back to zero.
                editor.commit();
                playCount = 0;
            }
        }
    }

    /**
     * Reading the state can start a purchase query as a side effect.
     */
    public boolean isUnlocked() {
        return checkUnlocked(false);
    }

    private boolean checkUnlocked(boolean refresh) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean unlocked = prefs.getBoolean("testing5", false);
        // With refresh false, a query is attempted whenever the flag is absent or false; with
        // refresh true, whenever it is false.
        if (refresh) {
            if (!unlocked) {
                maybeStartPurchaseCheck();
            }
        } else {
            if (!prefs.contains("testing5")) {
                maybeStartPurchaseCheck();
            } else if (!unlocked) {
                maybeStartPurchaseCheck();
            }
        }

        return unlocked;
    }

    public void setUnlocked(boolean set) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean wasUnlocked = prefs.getBoolean("testing5", false);
        // Nothing is written or notified when the state is unchanged; an absent flag counts as
        // false.
        if (wasUnlocked != set) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("testing5", set);
            editor.commit();
            notifyListeners();
        }
    }

    private boolean maybeStartPurchaseCheck() {
        // Returns false without querying while a query is pending.
        if (queryPending) return false;
        return queryPurchases();
    }

    public boolean queryPurchases() {
        // Returns true only when a query was actually started.
        boolean startable = billingHelper != null && !purchaseInProgress;

        if (startable) {
            queryPending = true;
            purchaseInProgress = true;
            billingHelper.queryPurchases(billingListener);
        } else {
            return false;
        }
        return true;
    }



    private PurchaseListener createPurchaseListener() {
        return new PurchaseVerifyListener(this);
    }

    public boolean launchPurchase(Activity activity) {
        // Returns false when billing is unavailable; otherwise the outcome comes back as an
        // activity result with RC_REQUEST.
        if (billingHelper == null) return false;

        String sku = "meiqi.hsk5";
        billingHelper.launchPurchaseFlow(activity, sku, RC_REQUEST);
        return true;
    }

    /**
     * Uptime in milliseconds of the last check; -1 means no check has run in this process.
     */
    private long lastSignatureCheck = -1L;

    public void checkInstallSignature() {
        // check on roughly 20% of calls only
        try {
            if (Math.random() > 0.20f) return;

            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            if (firstInstallTime <= 0 || firstInstallTime > System.currentTimeMillis()) {
                // skip if first install time is invalid or not before now
                return;
            }

            // only check between one and four weeks after install
            long installTimePassed = System.currentTimeMillis() - firstInstallTime;
            // 7*24*3600*1000 is 604,800,000, which fits in an int before widening to long; four
            // weeks, 2,419,200,000, is computed as a long.
            long oneWeek = 7 * 24 * 3600 * 1000; // 7 days, 24 hours, 3600 seconds
            long fourMoreWeeks = 4 * oneWeek;
            if (installTimePassed < oneWeek || installTimePassed > fourMoreWeeks) {
                return;
            }

            // check at most once per day of uptime
            long uptimeMillis = SystemClock.uptimeMillis();
            long dayMillis = 1000 * 3600 * 24;
            // Skips when the last check falls within the past day of uptime; a stored value above
            // the current uptime does not block a check.
            if (lastSignatureCheck > 0 && lastSignatureCheck <= uptimeMillis && lastSignatureCheck > uptimeMillis - dayMillis)
                return;
            lastSignatureCheck = uptimeMillis;

            if (!AndroidUtils.isSignatureValid(this)) {
                // An invalid signature clears the flag; if the state still reads as unlocked
                // afterwards, the process is ended.
                setUnlocked(false);
                if (isUnlocked()) {
                    AndroidUtils.killProcess();
                }
            }
        } catch (Throwable error) {
            // Any failure, including a missing package entry, is logged and playback continues.
            AnalyticsReporter.logError("checkSig", error, this);
        }
    }

    public static CardView wrapInCard(View view, Context context) {
        CardView card = new CardView(context);
        // Compat padding reserves room for the card shadow on every platform version.
        card.setUseCompatPadding(true);
        card.addView(view);

        return card;
    }

    public Manifest getManifest() {
        return loadManifest(getLangVariant(), this);
    }

    /**
     * Reads plugins/<audio dir>/manifest.xml from the same directory the audio source uses.
     */
    private static Manifest loadManifest(ZhLanguage lang, Context context) {
        String assetsDir = buildAudioKey(lang);
        return Manifest.load("plugins/" + assetsDir + "/manifest.xml", context);
    }
}
