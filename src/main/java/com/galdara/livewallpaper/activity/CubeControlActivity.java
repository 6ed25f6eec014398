/*
 * Lets the user pick a cube size (small, medium or large) and X and Y speeds (normal or low),
 * saved in the default SharedPreferences under "cube", "xsize" and "ysize". onCreate shows a
 * loaded interstitial, loads a banner and binds the views. It then calls loadPreferences, which
 * sets the size and speed constants before restoreSettings decodes the stored values and checks
 * the matching radio buttons. Each radio click resizes the preview where needed and commits at
 * once, so the save button only closes the screen. When no Wi-Fi or mobile network is connected, a
 * dialog that can't be cancelled closes the app's task.
 */
package com.galdara.livewallpaper.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.galdara.livewallpaper.R;
import com.greedygame.core.adview.GGAdview;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.BaseActivity;

public class CubeControlActivity extends BaseActivity implements View.OnClickListener {
    public RadioButton smallCubeButton, mediumCubeButton, largeCubeButton;
    public RadioButton normalXSpeedButton, lowXSpeedButton;
    public RadioButton normalYSpeedButton, lowYSpeedButton;
    public ImageView saveButton, cubePreview, backButton;
    /**
     * Replaced with a fresh editor by each saveSpeed or saveCubeSize call; no edit is shared
     * across calls.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    /**
     * Size values 5, 10 and 12 are set in loadPreferences. saveCubeSize converts them before
     * storing, and restoreSettings decodes the stored value and compares it back against these
     * fields.
     */
    public int smallCubeSize;
    public int mediumCubeSize;
    public int largeCubeSize;
    /**
     * Speeds 2 and 1 are stored as they are under "xsize" or "ysize", and restoreSettings compares
     * them directly.
     */
    public int normalSpeed;
    public int lowSpeed;

    /**
     * Attached to the save button. It only finishes, because every choice has already been
     * committed when its radio button was clicked.
     */
    public class ExitOnClickListener implements View.OnClickListener {
        public ExitOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            CubeControlActivity.this.finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube_control);
        // Shows the interstitial only when it exists and isAdLoaded() reports true.
        if ((MainManuActivity.interstitialAd != null) && (MainManuActivity.interstitialAd.isAdLoaded())) {
            MainManuActivity.interstitialAd.show();
        }
        GGAdview adView = findViewById(R.id.ggAdView_banner);
        // Every callback is empty, so a banner that fails or closes leaves the screen unchanged.
        adView.loadAd(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onReadyForRefresh() {

            }
        });
        backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveButton = findViewById(R.id.tvsave_cube_control);
        cubePreview = findViewById(R.id.imageView1);
        smallCubeButton = findViewById(R.id.rbtncubesizesmall);
        mediumCubeButton = findViewById(R.id.rbtncubesizemedium);
        largeCubeButton = findViewById(R.id.rbtncubesizelarge);
        normalXSpeedButton = findViewById(R.id.rbtnxspeednormal);
        lowXSpeedButton = findViewById(R.id.rbtnxspeedlow);
        normalYSpeedButton = findViewById(R.id.rbtnyspeednormal);
        lowYSpeedButton = findViewById(R.id.rbtnyspeedlow);
        // Must follow all the findViewById calls, because restoreSettings checks radio buttons and
        // resizes cubePreview.
        loadPreferences();
        bindClickListeners();
        // This check runs after the settings are shown. Pressing Ok calls finishAffinity, which
        // closes this activity and the ones below it in the same task.
        if(!isNetworkAvailable()){
            AlertDialog.Builder build = new AlertDialog.Builder(CubeControlActivity.this);
            build.setCancelable(false);
            build.setTitle("No Internet Connection");
            build.setMessage("You are offline please check your internet connection");
            build.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CubeControlActivity.this.finishAffinity();
                }
            });
            build.create().show();
        }
    }

    /**
     * Walks every NetworkInfo and returns true on the first connected one whose type name is WIFI
     * or MOBILE, ignoring case. Other types are skipped, and an empty array gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        for (NetworkInfo anInfo : info) {
            if (anInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (anInfo.isConnected()) {
                    return true;
                }

            }
            if (anInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (anInfo.isConnected()) {
                    return true;
                }

            }
        }
        return false;
}

    @Override
    public void onResume() {
        super.onResume();

    }

    public void bindClickListeners() {

        smallCubeButton.setOnClickListener(this);
        mediumCubeButton.setOnClickListener(this);
        largeCubeButton.setOnClickListener(this);
        normalXSpeedButton.setOnClickListener(this);
        lowXSpeedButton.setOnClickListener(this);
        normalYSpeedButton.setOnClickListener(this);
        lowYSpeedButton.setOnClickListener(this);
        saveButton.setOnClickListener(new ExitOnClickListener());
    }

    @Override
    public void onClick(View v) {
        // Size cases resize the preview and then store the size; for example, large calls
        // saveCubeSize(12), which stores 6 under "cube". Speed cases store only the speed.
        switch (v.getId()) {
            case R.id.rbtncubesizelarge:
                applyCubeSize("L");
                saveCubeSize(largeCubeSize);
                return;
            case R.id.rbtncubesizemedium:
                applyCubeSize("M");
                saveCubeSize(mediumCubeSize);
                return;
            case R.id.rbtncubesizesmall:
                applyCubeSize("S");
                saveCubeSize(smallCubeSize);
                return;
            case R.id.rbtnxspeedlow:
                saveSpeed("X", lowSpeed);
                return;
            case R.id.rbtnxspeednormal:
                saveSpeed("X", normalSpeed);
                return;
            case R.id.rbtnyspeedlow:
                saveSpeed("Y", lowSpeed);
                return;
            case R.id.rbtnyspeednormal:
                saveSpeed("Y", normalSpeed);
                return;
            default:
                return;
        }
    }

    /**
     * Any string other than "S", "M" or "L" keeps the medium factor of 48. At 720 px wide, the
     * unit is 7, so S is 252 px, M 336 px and L 420 px. Below 100 px the unit is 0 and the preview
     * collapses to zero size.
     */
    public void applyCubeSize(String size) {
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // Integer division gives whole hundredths of the width: 1080 px gives 10, and size L gives
        // a 600 px preview.
        int width = d.widthPixels / 100;
        int dimension = width * 48;
        if (size.equals("S")) {
            dimension = width * 36;
        }
        if (size.equals("M")) {
            dimension = width * 48;
        }
        if (size.equals("L")) {
            dimension = width * 60;
        }
        cubePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The same dimension is used for width, height and both minimums, so the preview stays
        // square.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dimension, dimension);
        cubePreview.setLayoutParams(param);
        cubePreview.setMinimumWidth(dimension);
        cubePreview.setMinimumHeight(dimension);
    }

    public void loadPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // restoreSettings runs after these assignments, because it compares the decoded value
        // against them.
        smallCubeSize = 5;
        mediumCubeSize = 10;
        largeCubeSize = 12;
        normalSpeed = 2;
        lowSpeed = 1;
        restoreSettings();
    }

    public void restoreSettings() {
        // When "cube" is unset, the default 8 decodes to 10, which is medium. The decoding is size
        // = 18 − stored. A stored value outside 5..13 leaves medium.
        int cubeRatio = prefs.getInt("cube", 8);
        int xSpeed = prefs.getInt("xsize", normalSpeed);
        int ySpeed = prefs.getInt("ysize", normalSpeed);
        int cubeSizeToApply = mediumCubeSize;
        if (cubeRatio == 5) {
            cubeSizeToApply = 13;
        } else if (cubeRatio == 6) {
            cubeSizeToApply = 12;
        } else if (cubeRatio == 7) {
            cubeSizeToApply = 11;
        } else if (cubeRatio == 8) {
            cubeSizeToApply = 10;
        } else if (cubeRatio == 9) {
            cubeSizeToApply = 9;
        } else if (cubeRatio == 10) {
            cubeSizeToApply = 8;
        } else if (cubeRatio == 11) {
            cubeSizeToApply = 7;
        } else if (cubeRatio == 12) {
            cubeSizeToApply = 6;
        } else if (cubeRatio == 13) {
            cubeSizeToApply = 5;
        }
        // A decoded size other than 5, 10 or 12 (for example, stored 9 decodes to 9) matches no
        // branch, so no size button is checked and the preview keeps its layout size.
        if (cubeSizeToApply == smallCubeSize) {
            applyCubeSize("S");
            smallCubeButton.setChecked(true);
        } else if (cubeSizeToApply == mediumCubeSize) {
            applyCubeSize("M");
            mediumCubeButton.setChecked(true);
        } else if (cubeSizeToApply == largeCubeSize) {
            applyCubeSize("L");
            largeCubeButton.setChecked(true);
        }
        // A stored speed other than 1 or 2 checks neither button for that axis.
        if (xSpeed == normalSpeed) {
            normalXSpeedButton.setChecked(true);
        } else if (xSpeed == lowSpeed) {
            lowXSpeedButton.setChecked(true);
        }
        if (ySpeed == normalSpeed) {
            normalYSpeedButton.setChecked(true);
        } else if (ySpeed == lowSpeed) {
            lowYSpeedButton.setChecked(true);
        }
    }

    /**
     * Any axis string other than "X" writes "ysize". commit writes synchronously before returning.
     */
    public void saveSpeed(String axis, int speed) {
        if (axis.equals("X")) {
            prefsEditor = prefs.edit();
            prefsEditor.putInt("xsize", speed);
        } else {
            prefsEditor = prefs.edit();
            prefsEditor.putInt("ysize", speed);
        }
        prefsEditor.commit();
    }

    // The stored "cube" value runs opposite to the size value (5 <-> 13).
    public void saveCubeSize(int ratio) {
        prefsEditor = prefs.edit();
        // A ratio outside 5..13 puts nothing, and the commit below then saves an empty edit.
        if (ratio == 5) {
            prefsEditor.putInt("cube", 13);
        } else if (ratio == 6) {
            prefsEditor.putInt("cube", 12);
        } else if (ratio == 7) {
            prefsEditor.putInt("cube", 11);
        } else if (ratio == 8) {
            prefsEditor.putInt("cube", 10);
        } else if (ratio == 9) {
            prefsEditor.putInt("cube", 9);
        } else if (ratio == 10) {
            prefsEditor.putInt("cube", 8);
        } else if (ratio == 11) {
            prefsEditor.putInt("cube", 7);
        } else if (ratio == 12) {
            prefsEditor.putInt("cube", 6);
        } else if (ratio == 13) {
            prefsEditor.putInt("cube", 5);
        }
        prefsEditor.commit();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
