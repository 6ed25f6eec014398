/*
 * Builds the main menu screen. On creation it shows the interstitial that StartActivity left
 * loaded, loads an ad view and this screen's own interstitial, and wires four buttons that each
 * start a different screen. A GIF view opens a fixed web address in a custom browser tab, and a
 * back icon triggers normal back handling. Finally it records the display height and width in the
 * default shared preferences under screen_height and screen_width.
 */
package com.galdara.livewallpaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdara.livewallpaper.R;
import com.galdara.livewallpaper.StartActivity;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import pl.droidsonroids.gif.GifImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.AppTracker;
import unnamed.BaseActivity;
import unnamed.InterstitialAdListener;

public class MainManuActivity extends BaseActivity {
   /**
    * Static, so the ad object and its reload-on-close listener are shared across instances. Each
    * onCreate replaces it with a new one.
    */
   public static GGInterstitialAd interstitialAd;
   public TextView backgroundButton;
   public TextView cubeControlButton;
   public TextView cubeImageButton;
   public GifImageView gifView;
   public String gamezopUrl = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
   public TextView previewButton;
   public ImageView backButton;
   public SharedPreferences prefs;
   public SharedPreferences.Editor prefsEditor;

   /**
    * setPackage pins the custom tab intent to the one browser package named there instead of
    * letting the system choose. launchUrl then starts it.
    */
   public static void openInChromeTab
     (Activity activity,
      CustomTabsIntent customTabsIntent,
      Uri uri) {

      customTabsIntent.intent.setPackage("com.android.chrome");

      customTabsIntent.launchUrl(activity, uri);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main_activity);
      // Shows the interstitial preloaded by StartActivity only if it has finished loading, so an
      // absent or still-loading ad is skipped.
      GGInterstitialAd startInterstitial = StartActivity.backInterstitialAd;
      if (startInterstitial != null && startInterstitial.isAdLoaded()) {
         StartActivity.backInterstitialAd.show();
      }
      ((GGAdview) findViewById(R.id.ggAdView_native)).loadAd
        (new AdListener() {
           // Every callback is empty, so load failures and refresh requests cause no action on
           // this screen.
           public void onAdLoaded() {
           }

           public void onAdLoadFailed(AdErrorCode adErrorCode) {
           }

           public void onAdOpened() {
           }

           public void onAdClosed() {
           }

           public void onReadyForRefresh() {
           }
        });
      interstitialAd = new GGInterstitialAd
        (this, getString(R.string.mainmenu));
      interstitialAd.setListener(new InterstitialAdListener() {
         // Reloading as soon as the ad closes keeps an ad ready for the next show after this one
         // is used.
         public void onAdClosed() {
            MainManuActivity.interstitialAd.loadAd();
         }

         public void onAdLeftApplication() {
         }

         public void onAdOpened() {
         }

         public void onAdLoaded() {
         }

         public void onAdLoadFailed(AdErrorCode adErrorCode) {
         }
      });
      // The first load starts immediately so that an ad can be ready before any show.
      interstitialAd.loadAd();
      this.cubeImageButton = findViewById(R.id.btnCubeImage);
      this.backgroundButton = findViewById(R.id.btnbackgroundimage);
      this.cubeControlButton = findViewById(R.id.btnCubeControl);
      this.previewButton = findViewById(R.id.btnPreview);
      this.cubeImageButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            MainManuActivity.this.startActivity
              (new Intent
                (MainManuActivity.this,
                 CubeImageActivity.class));
         }
      });
      this.backgroundButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            MainManuActivity.this.startActivity
              (new Intent
                (MainManuActivity.this,
                 BGselectionActivity.class));
         }
      });
      this.cubeControlButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            MainManuActivity.this.startActivity
              (new Intent
                (MainManuActivity.this,
                 CubeControlActivity.class));
         }
      });
      this.previewButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            MainManuActivity.this.startActivity
              (new Intent
                (MainManuActivity.this,
                 SetWallpaperActivity.class));
         }
      });
      this.gifView = findViewById(R.id.gif);
      this.gifView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder();
            // The toolbar uses the app's blue colour, the title is hidden and the address bar is
            // set to hide on scroll.
            customTabBuilder.setToolbarColor(ContextCompat
              .getColor(MainManuActivity.this, R.color.blue));
            customTabBuilder.setShowTitle(false);
            customTabBuilder.enableUrlBarHiding();

            CustomTabsIntent customTabsIntent = customTabBuilder.build();

            MainManuActivity.openInChromeTab
              (MainManuActivity.this,
               customTabsIntent,
               Uri.parse(MainManuActivity.this.gamezopUrl));
         }
      });
      this.backButton = findViewById(R.id.back);
      this.backButton.setOnClickListener(new OnClickListener() {

         @Override
         public void onClick(View v) {
            // Delegates to onBackPressed so the icon acts like the system back key.
            onBackPressed();
         }
      });


      saveScreenSize();
      AppTracker.trackEvent();
   }


   public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return super.onCreateView(parent, name, context, attrs);
   }


   public View onCreateView(String name, Context context, AttributeSet attrs) {
      return super.onCreateView(name, context, attrs);
   }

   /**
    * commit writes synchronously and returns only after the values are stored, unlike apply. The
    * preferences object and the editor are also kept in fields.
    */
   public final void saveScreenSize() {
      this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
      this.prefsEditor = this.prefs.edit();
      Display display = getWindowManager().getDefaultDisplay();
      this.prefsEditor.putInt("screen_height", display.getHeight());
      this.prefsEditor.putInt("screen_width", display.getWidth());
      this.prefsEditor.commit();
   }
}
