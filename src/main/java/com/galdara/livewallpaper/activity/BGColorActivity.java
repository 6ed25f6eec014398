/*
 * Offers twelve fixed solid colours as wallpaper backgrounds. Tapping a swatch records the choice
 * in the default SharedPreferences under "type" and "path", renders a 400 by 600 bitmap of that
 * colour, writes it as a JPEG to PathConfig.imagePath and asks the media scanner to index it.
 * onCreate wires every view first and calls setupColorViews last, which fills colors and
 * prefsEditor; the swatch listeners read those fields only when tapped, so they are set by then.
 * The interstitial comes from the static field owned by BGselectionActivity, and a blocking dialog
 * ends the app when neither Wi-Fi nor mobile data is connected.
 */
package com.galdara.livewallpaper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdara.livewallpaper.R;
import com.greedygame.core.adview.GGAdview;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.AppTracker;
import unnamed.BaseActivity;
import unnamed.PathConfig;

public class BGColorActivity extends BaseActivity {
    public ImageView backButton;
    /**
     * Hex colour strings indexed 0 to 11, where colorViewN uses entry N-1; filled by
     * setupColorViews, so it stays null until onCreate reaches that call.
     */
    public ArrayList<String> colors;
    /**
     * Swatch views, each made square by setupColorViews and bound to one colors entry by its click
     * listener.
     */
    public ImageView colorView1;
    public ImageView colorView10;
    public ImageView colorView11;
    public ImageView colorView12;
    public ImageView colorView2;
    public ImageView colorView3;
    public ImageView colorView4;
    public ImageView colorView5;
    public ImageView colorView6;
    public ImageView colorView7;
    public ImageView colorView8;
    public ImageView colorView9;
    /**
     * Opened in a custom tab when the promo GIF is tapped.
     */
    public String gamezopUrl = "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID";
    public GifImageView promoGif;
    /**
     * Default shared preferences and their editor, both created in setupColorViews; every swatch
     * tap commits through this same editor.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;


    /**
     * Completion callback for the media scan started by saveBitmap; its empty body means the
     * scanned path and URI are ignored.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String str, Uri uri) {

        }
    }

    /**
     * Replaces the file at PathConfig.imagePath with the bitmap as a JPEG at quality 100, then
     * starts a media scan of that path and shows the success toast. The old file is deleted first
     * so the stream starts on a fresh file; BGselectionActivity writes the same path, so whichever
     * screen saves last owns its contents.
     */
    public final void saveBitmap(Bitmap bitmap) {
        AppTracker.track();
        File file = new File(PathConfig.imagePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Flushing pushes the buffered compressed bytes to the file before the stream is
            // closed.
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // scanFile runs asynchronously, so the toast below does not wait for indexing to finish.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener());
        Toast.makeText(getApplicationContext(), R.string.background_set_successfully_, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends this activity directly, returning to whatever started it; the on-screen back button
     * routes here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_list);
        // The interstitial is created and loaded by BGselectionActivity and kept in a static
        // field. It is shown only when that field is set and isAdLoaded() is true, so opening this
        // screen without going through that activity shows no ad.
        if (BGselectionActivity.interstitialAd != null && BGselectionActivity.interstitialAd.isAdLoaded()) {
            BGselectionActivity.interstitialAd.show();
        }
        // Banner ad whose listener callbacks are all empty, so a load success or failure changes
        // nothing on screen.
        GGAdview gGAdview = findViewById(R.id.ggAdView_banner);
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
            public void onAdLoadFailed(AdErrorCode adErrorCode) {
            }
        });
        // Tapping the GIF opens gamezopUrl in a custom tab with the blue toolbar colour, no page
        // title, and a URL bar that hides on scroll.
        this.promoGif = findViewById(R.id.gif);
        this.promoGif.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder();
                customTabBuilder.setToolbarColor(ContextCompat.getColor(BGColorActivity.this, R.color.blue));
                customTabBuilder.setShowTitle(false);
                customTabBuilder.enableUrlBarHiding();
                BGColorActivity.openUrlInChrome(BGColorActivity.this, customTabBuilder.build(), Uri.parse(BGColorActivity.this.gamezopUrl));
            }
        });
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BGColorActivity.this.onBackPressed();
            }
        });
        this.colorView1 = findViewById(R.id.ivcolor1);
        this.colorView2 = findViewById(R.id.ivcolor2);
        this.colorView3 = findViewById(R.id.ivcolor3);
        this.colorView4 = findViewById(R.id.ivcolor4);
        this.colorView5 = findViewById(R.id.ivcolor5);
        this.colorView6 = findViewById(R.id.ivcolor6);
        this.colorView7 = findViewById(R.id.ivcolor7);
        this.colorView8 = findViewById(R.id.ivcolor8);
        this.colorView9 = findViewById(R.id.ivcolor9);
        this.colorView10 = findViewById(R.id.ivcolor10);
        this.colorView11 = findViewById(R.id.ivcolor11);
        this.colorView12 = findViewById(R.id.ivcolor12);
        // Each swatch listener follows the same order: build the bitmap from colors.get(i), store
        // type "color" and the hex string as path, commit, then save the bitmap. For example
        // colorView3 uses index 2, "#000000", giving a 400 by 600 black JPEG and the stored path
        // "#000000".
        this.colorView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(0));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(0));
                // commit() writes synchronously, so the choice is persisted before the image save
                // starts.
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(1));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(1));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(2));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(2));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(3));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(3));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(4));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(4));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(5));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(5));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(6));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(6));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(7));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(7));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(8));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(8));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(9));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(9));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(10));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(10));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        this.colorView12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bitmap bitmap = createColorBitmap(BGColorActivity.this.colors.get(11));
                BGColorActivity.this.prefsEditor.putString("type", "color");
                BGColorActivity.this.prefsEditor.putString("path", BGColorActivity.this.colors.get(11));
                BGColorActivity.this.prefsEditor.commit();
                saveBitmap(bitmap);
            }
        });
        // Must run before any tap reaches a swatch listener, because it creates colors and
        // prefsEditor. Calling it at the end of onCreate is enough, since clicks are only
        // delivered after onCreate returns.
        setupColorViews();
        // The offline dialog cannot be dismissed by back or an outside touch. Its only button
        // calls finishAffinity, which closes this activity and those below it in the task that
        // share its affinity.
        if(!hasNetwork()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(false);
            dialog.setTitle("No Internet Connection");
            dialog.setMessage("You are offline please check your internet connection");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which2) {
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true if any whose type name
     * is WIFI or MOBILE, ignoring case, is connected. Other network types never count, so a device
     * online only through, say, Ethernet gets false and sees the offline dialog.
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
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Loads preferences, fills the twelve colours in swatch order, and gives every swatch the same
     * side length from getSwatchSize. The sizes are written straight into the existing layout
     * params. This runs inside onCreate, before the first layout pass, so that pass picks them up.
     */
    public final void setupColorViews() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.prefsEditor = this.preferences.edit();
        this.colors = new ArrayList<>();
        // Order matters: entry i is the colour for colorView(i+1), so inserting or reordering an
        // entry shifts every swatch after it.
        this.colors.add("#3e2723");
        this.colors.add("#263238");
        this.colors.add("#000000");
        this.colors.add("#bf360c");
        this.colors.add("#ff6f00");
        this.colors.add("#1b5e20");
        this.colors.add("#01579b");
        this.colors.add("#006064");
        this.colors.add("#FFC107");
        this.colors.add("#1a237e");
        this.colors.add("#b71c1c");
        this.colors.add("#4a148c");
        // One side length for both width and height keeps all twelve views square; a
        // 1080-pixel-wide screen gives 216.
        int swatchSize = getSwatchSize();
        this.colorView1.getLayoutParams().height = swatchSize;
        this.colorView2.getLayoutParams().height = swatchSize;
        this.colorView3.getLayoutParams().height = swatchSize;
        this.colorView4.getLayoutParams().height = swatchSize;
        this.colorView5.getLayoutParams().height = swatchSize;
        this.colorView6.getLayoutParams().height = swatchSize;
        this.colorView7.getLayoutParams().height = swatchSize;
        this.colorView8.getLayoutParams().height = swatchSize;
        this.colorView9.getLayoutParams().height = swatchSize;
        this.colorView10.getLayoutParams().height = swatchSize;
        this.colorView11.getLayoutParams().height = swatchSize;
        this.colorView12.getLayoutParams().height = swatchSize;
        this.colorView1.getLayoutParams().width = swatchSize;
        this.colorView2.getLayoutParams().width = swatchSize;
        this.colorView3.getLayoutParams().width = swatchSize;
        this.colorView4.getLayoutParams().width = swatchSize;
        this.colorView5.getLayoutParams().width = swatchSize;
        this.colorView6.getLayoutParams().width = swatchSize;
        this.colorView7.getLayoutParams().width = swatchSize;
        this.colorView8.getLayoutParams().width = swatchSize;
        this.colorView9.getLayoutParams().width = swatchSize;
        this.colorView10.getLayoutParams().width = swatchSize;
        this.colorView11.getLayoutParams().width = swatchSize;
        this.colorView12.getLayoutParams().width = swatchSize;
    }

    /**
     * Sets the custom tab intent's package to "com.android.chrome" before launching, so the launch
     * resolves only to that app.
     */
    public static void openUrlInChrome(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(activity, uri);
    }

    /**
     * Returns a fifth of the current display width in pixels, read from the default display
     * metrics. Integer division drops the remainder, so both 1080 and 1082 give 216.
     */
    public int getSwatchSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels / 5;
    }

    /**
     * Draws a 400 by 600 ARGB_8888 bitmap filled edge to edge with one colour. Color.parseColor
     * accepts the "#rrggbb" strings in colors and throws IllegalArgumentException on text it
     * cannot parse. Anti-aliasing is off because the rectangle covers every pixel exactly.
     */
    public static Bitmap createColorBitmap(String str) {
        Bitmap createBitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        paint.setColor(Color.parseColor(str));
        canvas.drawRect(0.0f, 0.0f, 400.0f, 600.0f, paint);
        return createBitmap;
    }
}
