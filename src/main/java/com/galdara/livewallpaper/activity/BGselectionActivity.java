/*
 * Entry screen for choosing a background source: one button opens the colour screen and the other
 * opens the system image picker. A picked image is checked by decoding it from its file path,
 * reloaded through its content URI, written as a JPEG to PathConfig.imagePath, and that path is
 * handed to BackGroundEditActivity. onCreate also creates and loads the interstitial in the static
 * interstitialAd field, which BGColorActivity reads to show the ad. It shows the same blocking
 * offline dialog as the colour screen when neither Wi-Fi nor mobile data is connected.
 */
package com.galdara.livewallpaper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdara.livewallpaper.R;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import pl.droidsonroids.gif.GifImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.AppTracker;
import unnamed.BaseActivity;
import unnamed.InterstitialAdListener;
import unnamed.PathConfig;

public class BGselectionActivity extends BaseActivity {
    /**
     * Static so that BGColorActivity can show it without holding a reference to this activity;
     * each run of onCreate replaces it with a new instance.
     */
    public static GGInterstitialAd interstitialAd;
    public ImageView backButton;
    public TextView colorButton;
    public TextView galleryButton;
    public String gamezopUrl = "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID";
    public GifImageView promoGif;


    /**
     * Scan callback for saveBitmap; its empty body ignores the result.
     */
    public class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String str, Uri uri) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bg_select);
        // Native ad whose listener callbacks are all empty, so its load outcome has no effect
        // here.
        GGAdview gGAdview = findViewById(R.id.ggAdView_native);
        gGAdview.loadAd(new AdListener() {
            @Override
            public void onReadyForRefresh() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed(AdErrorCode errorCode) {
            }
        });
        // The ad unit id comes from the string resource R.string.background; loadAd below starts
        // the first load.
        interstitialAd = new GGInterstitialAd(this, getString(R.string.background));
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
            }

            // Calls loadAd() again on close, the same call made right after setup, so a new ad is
            // ready for the next show.
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(AdErrorCode errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        interstitialAd.loadAd();
        this.promoGif = findViewById(R.id.gif);
        this.promoGif.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder();
                customTabBuilder.setToolbarColor(ContextCompat.getColor(BGselectionActivity.this, R.color.blue));
                customTabBuilder.setShowTitle(false);
                customTabBuilder.enableUrlBarHiding();
                BGselectionActivity.openUrlInChrome(BGselectionActivity.this, customTabBuilder.build(), Uri.parse(BGselectionActivity.this.gamezopUrl));
            }
        });
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BGselectionActivity.this.onBackPressed();
            }
        });
        this.galleryButton = findViewById(R.id.llGallery);
        this.colorButton = findViewById(R.id.rlColor);
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startColorActivity();
            }
        });
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Asks for any image type from external media via ACTION_PICK; 2004 is the request
                // code that onActivityResult checks.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                BGselectionActivity.this.startActivityForResult(intent, 2004);
            }
        });
        if(!hasNetwork()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(false);
            dialog.setTitle("No Internet Connection");
            dialog.setMessage("You are offline please check your internet connection");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    /**
     * Same check as BGColorActivity.hasNetwork: true only when a network whose type name is WIFI
     * or MOBILE, ignoring case, reports connected.
     */
    public final boolean hasNetwork(){
        ConnectivityManager conns = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] activeNetInfos = conns.getAllNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;
        for (NetworkInfo activeNetInfo : activeNetInfos) {
            if (activeNetInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (activeNetInfo.isConnected()) {
                    wifi = true;
                }
            }
            if (activeNetInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (activeNetInfo.isConnected()) {
                    mobile = true;
                }
            }
        }
        return (wifi || mobile);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request 2004 with RESULT_OK and a non-null intent; any other result,
        // including a cancelled pick, is ignored.
        if (requestCode == 2004 && resultCode == RESULT_OK && intent != null) {
            // The decode check uses the filesystem path from AppTracker.getPathFromUri, while the
            // image that is saved is read again through the content URI in loadGalleryBitmap.
            String path = AppTracker.getPathFromUri(this, intent.getData());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A picked file that cannot be decoded is reported as corrupted
            if (BitmapFactory.decodeFile(path, options) != null) {
                saveBitmap(loadGalleryBitmap(intent.getData()));
                Intent intent2 = new Intent(this, BackGroundEditActivity.class);
                intent2.putExtra("imagePath", PathConfig.imagePath);
                // The "imagePath" extra carries the shared file path. Request code 2005 has no
                // branch in this method, so the editor's result reaches only the superclass.
                startActivityForResult(intent2, 2005);
                return;
            }
            Toast.makeText(getApplicationContext(), "This image is currepted, Please select other.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Same pinned custom-tab launch as in BGColorActivity, setting the intent's package before
     * launchUrl.
     */
    public static void openUrlInChrome(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, uri);
    }

    public final void startColorActivity() {
        startActivity(new Intent(this, BGColorActivity.class));
    }

    /**
     * Loads the full-size bitmap through the content resolver; any exception yields null instead
     * of propagating.
     */
    public Bitmap loadGalleryBitmap(Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Same file handling as BGColorActivity.saveBitmap, but without a toast and with
     * try-with-resources, which closes the stream whether compress returns or throws. Both classes
     * write PathConfig.imagePath, so the last save wins.
     */
    public final void saveBitmap(Bitmap bitmap) {
        File file = new File(PathConfig.imagePath);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new GalleryScanListener());
    }
}
