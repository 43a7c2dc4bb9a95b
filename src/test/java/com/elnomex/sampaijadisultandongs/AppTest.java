/*
 * Robolectric tests that drive the splash, language menu and story screens and check navigation,
 * story text, ads, the rate dialog and the Copy button. Screens share state through static
 * Pengaturan fields and the ad classes' static fill switch and request counter, so that state is
 * reset before each test. Time only moves when a test idles the main looper, which is where ad
 * load results and closes are delivered.
 */
package com.elnomex.sampaijadisultandongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Every field reset here is static and outlives an activity, so without this a test would
     * inherit the language, story position, ad counters and ad unit positions left by the one
     * before.
     */
    @Before
    public void reset() {
        Pengaturan.bahasaterpilih = Pengaturan.kodeBahasaEnglish;
        Pengaturan.indexKonten = 0;
        Pengaturan.hitungInter = 0;
        Pengaturan.indexBanner = 0;
        Pengaturan.indexInter = 0;
        // With fill off, every ad load reports no fill until a test turns it on.
        AdRequest.fill = false;
        StartAppAd.requests = 0;
    }

    /**
     * Advances the paused main looper by the given time, running each posted task that falls due
     * within it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next Intent the activity started, or null; each call consumes one, so a later call
     * sees the following start.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a button of the most recently shown AlertDialog, picked by a DialogInterface button
     * constant, then runs tasks due now so the click's effects land before the asserts.
     */
    private static void tap(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    /**
     * setup creates, starts and resumes the screen; the idle then delivers ad results posted
     * during creation. The screen reads Pengaturan as it stands at this call.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.wadagText)).getText().toString();
    }

    /**
     * Idling 999 ms and then 1 ms pins the wait to exactly 1000 ms: nothing has started at 999 ms,
     * while at 1000 ms the menu has started and the splash is finishing.
     */
    @Test
    public void splashWithoutAdOpensMenuAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        idle(999);
        assertNull(started(splash));
        idle(1);
        assertEquals(MenuBahasaActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The interstitial is loaded by 4999 ms with nothing started yet; at 5000 ms it is shown,
     * which clears loaded and posts the close, and the menu start follows that close within the
     * same idle.
     */
    @Test
    public void splashShowsLoadedAdAfterFiveSecondsAndOpensMenuWhenItCloses() {
        AdRequest.fill = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        idle(4999);
        assertTrue(splash.interstitialAd.isLoaded());
        assertNull(started(splash));
        idle(1);
        assertFalse(splash.interstitialAd.isLoaded());
        assertEquals(MenuBahasaActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * started() is read right after each click, so each assertion sees only the Intent from that
     * click.
     */
    @Test
    public void menuButtonsSetLanguageAndOpenStories() {
        MenuBahasaActivity menu = Robolectric.setupActivity(MenuBahasaActivity.class);
        menu.findViewById(R.id.btnIndonesia).performClick();
        assertEquals(Pengaturan.kodeBahasaIndonesia, Pengaturan.bahasaterpilih);
        assertEquals(MainActivity.class.getName(), started(menu).getComponent().getClassName());
        menu.findViewById(R.id.btnEnglish).performClick();
        assertEquals(Pengaturan.kodeBahasaEnglish, Pengaturan.bahasaterpilih);
        assertEquals(MainActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void storyIsReadInChosenLanguageAsHtml() {
        // The default English at index 0 shows the first entry's English file; Indonesian at index
        // 2 picks the third entry's Indonesian file.
        assertTrue(text(main()).startsWith("The Bamboo Piggy Bank\n\nRani saved"));
        Pengaturan.bahasaterpilih = Pengaturan.kodeBahasaIndonesia;
        Pengaturan.indexKonten = 2;
        assertTrue(text(main()).startsWith("Belajar dari Gagal\n\nDua kali"));
    }

    /**
     * With no fill, the tap moves to index 1, leaves hitungInter at 0 and makes one StartApp
     * request, and the next story is started at once.
     */
    @Test
    public void nextWithoutAdOpensFollowingStoryAtOnceWithStartAppAd() {
        MainActivity first = main();
        first.findViewById(R.id.btnNext).performClick();
        assertEquals(1, Pengaturan.indexKonten);
        assertEquals(0, Pengaturan.hitungInter);
        assertEquals(1, StartAppAd.requests);
        // The started Intent builds a new MainActivity, which reads indexKonten 1 and so shows the
        // second story.
        MainActivity second = Robolectric.buildActivity(MainActivity.class, started(first)).setup().get();
        assertTrue(text(second).startsWith("The Little Stall"));

        // Index 4 is the last of five entries, so Next is hidden there.
        Pengaturan.indexKonten = Pengaturan.listK.length - 1;
        assertEquals(View.GONE, main().findViewById(R.id.btnNext).getVisibility());
    }

    /**
     * With fill on, the tap raises indexKonten at once but starts nothing until idle(0) runs the
     * posted close, and no StartApp ad is requested.
     */
    @Test
    public void nextWithLoadedAdWaitsUntilItCloses() {
        AdRequest.fill = true;
        MainActivity first = main();
        first.findViewById(R.id.btnNext).performClick();
        assertNull(started(first));
        assertEquals(1, Pengaturan.indexKonten);
        idle(0);
        assertEquals(MainActivity.class.getName(), started(first).getComponent().getClassName());
        assertEquals(0, StartAppAd.requests);
    }

    /**
     * From index 2, back lowers it to 1 and finishes the screen; the home item does the same from
     * 1 to 0; at 0, back leaves the index at 0 instead of going negative.
     */
    @Test
    public void backAndUpStepBackAndFinish() {
        Pengaturan.indexKonten = 2;
        MainActivity third = main();
        third.onBackPressed();
        assertEquals(1, Pengaturan.indexKonten);
        assertTrue(third.isFinishing());

        MainActivity second = main();
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertEquals(0, Pengaturan.indexKonten);
        assertTrue(second.isFinishing());

        main().onBackPressed();
        assertEquals(0, Pengaturan.indexKonten);
    }

    /**
     * No dialog appears at index 0; at index 1, the second story, it shows with title, message and
     * buttons in the chosen language.
     */
    @Test
    public void rateDialogShowsOnSecondStoryInChosenLanguage() {
        main();
        assertNull(ShadowDialog.getLatestDialog());

        Pengaturan.bahasaterpilih = Pengaturan.kodeBahasaIndonesia;
        Pengaturan.indexKonten = 1;
        main();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Beri nilai aplikasi ini", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Suka ceritanya? Beri kami nilai di Google Play.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Ya", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    /**
     * Yes first starts a market view Intent. For the fallback, a browser is registered only for
     * the web store URL and checkActivities(true) makes unresolvable starts fail, so the market
     * Intent cannot start and the web Uri is started instead.
     */
    @Test
    public void rateYesOpensStoreOrElseWebPage() {
        Pengaturan.indexKonten = 1;
        MainActivity activity = main();
        tap(DialogInterface.BUTTON_POSITIVE);
        Intent store = started(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elnomex.sampaijadisultandongs", store.getDataString());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.elnomex.sampaijadisultandongs");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity = main();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, started(activity).getData());
    }

    /**
     * Entry 0 has a null textCopy, so Copy is hidden. The test swaps in an entry with text and
     * restores the shared static array in finally, so later tests see the original entry even if
     * an assert fails.
     */
    @Test
    public void copyIsHiddenWithoutTextAndCopiesEntryText() {
        assertEquals(View.GONE, main().findViewById(R.id.btnOpen).getVisibility());

        Konten plain = Pengaturan.listK[0];
        Pengaturan.listK[0] = new Konten("a.html", "a_english.html", "kode promo");
        try {
            Button copy = main().findViewById(R.id.btnOpen);
            assertEquals(View.VISIBLE, copy.getVisibility());
            copy.performClick();
            ClipboardManager clipboard = (ClipboardManager) copy.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("kode promo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Text Copied to Clip Board", ShadowToast.getTextOfLatestToast());
            assertEquals("Copied", copy.getText().toString());
        } finally {
            Pengaturan.listK[0] = plain;
        }
    }

    /**
     * indexBanner starts at 3, the last of four units, so after one use it wraps to 0; indexInter
     * moving from 0 to 1 shows that opening a story also takes one interstitial unit. With no fill
     * the container holds one StartApp Banner; with fill on it holds the AdView instead.
     */
    @Test
    public void bannerFallsBackToStartAppAndAdUnitsRotate() {
        Pengaturan.indexBanner = Pengaturan.admobBanner.length - 1;
        LinearLayout wadahAds = main().findViewById(R.id.wadahAds);
        assertEquals(1, wadahAds.getChildCount());
        assertTrue(wadahAds.getChildAt(0) instanceof Banner);
        assertEquals(0, Pengaturan.indexBanner);
        assertEquals(1, Pengaturan.indexInter);

        AdRequest.fill = true;
        wadahAds = main().findViewById(R.id.wadahAds);
        assertEquals(1, wadahAds.getChildCount());
        assertTrue(wadahAds.getChildAt(0) instanceof AdView);
    }
}
