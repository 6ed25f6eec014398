/*
 * Tests StartActivity's controls on a screen opened online: the start button and back-press exit
 * dialog, the four items of the more menu, the promo view's custom tab, and the storage permission
 * request with the toasts for each answer. Intents are read from Robolectric's record of started
 * activities, one per action, in the order sent.
 */
package com.galdara.livewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupMenu;

import com.galdara.livewallpaper.activity.MainManuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Wi-Fi is set up before building, since offline the screen opens with a blocking dialog
     * instead, as OfflineTest shows.
     */
    private StartActivity open() {
        Host.wifi(true);
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void startOpensMainMenuAndBackAsksBeforeLeaving() {
        StartActivity start = open();
        start.startButton.performClick();
        assertEquals(MainManuActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Back shows the exit dialog instead of leaving; No closes it and the screen keeps
        // running.
        start.onBackPressed();
        assertTrue(start.exitDialog.isShowing());
        start.exitDialog.findViewById(R.id.tvNo).performClick();
        assertFalse(start.exitDialog.isShowing());
        assertFalse(start.isFinishing());

        // Yes starts the home screen with ACTION_MAIN and CATEGORY_HOME and finishes this screen.
        start.onBackPressed();
        start.exitDialog.findViewById(R.id.tvYes).performClick();
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(start.isFinishing());
    }

    @Test
    public void moreMenuSendsItsFourIntents() {
        StartActivity start = open();
        start.moreSection.performClick();
        // The popup the click just made; performIdentifierAction then runs each item's handler as
        // a tap would.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();

        popup.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals("https://policy-site.example/privacy.html", shadowOf(start).getNextStartedActivity().getDataString());
        popup.getMenu().performIdentifierAction(R.id.Share, 0);
        // Share is sent through a chooser, so the send intent is the chooser's EXTRA_INTENT and
        // its text ends with the app's package id.
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.galdara.livewallpaper"));
        popup.getMenu().performIdentifierAction(R.id.More, 0);
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().contains("/developer?id="));
        popup.getMenu().performIdentifierAction(R.id.Rate, 0);
        assertEquals("http://play.google.com/store/apps/details?id=com.galdara.livewallpaper",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoOpensChromeCustomTab() {
        StartActivity start = open();
        // A custom tab is a view intent aimed at one browser package carrying the custom-tabs
        // session extra; its data must be the screen's gamezopUrl.
        start.gifView.performClick();
        Intent tab = shadowOf(start).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(start.gamezopUrl, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void asksForStorageAndToastsTheAnswers() {
        StartActivity start = open();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Opening the screen alone requests both storage permissions, read first.
        assertArrayEquals(asked, shadowOf(start).getLastRequestedPermission().requestedPermissions);

        // The answers are handed in directly with request code 2: both denied must toast the two
        // denial messages, then both granted the two granted ones.
        start.onRequestPermissionsResult(2, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast(start.getString(R.string.permission_denied_you_cannot_access_write_external_storage_)));
        assertTrue(ShadowToast.showedToast(start.getString(R.string.permission_denied_you_cannot_access_read_external_storage_)));
        start.onRequestPermissionsResult(2, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowToast.showedToast(start.getString(R.string.permission_granted_now_you_can_access_write_external_storage_)));
        assertTrue(ShadowToast.showedToast(start.getString(R.string.permission_granted_now_you_can_access_read_external_storage_)));
    }
}
