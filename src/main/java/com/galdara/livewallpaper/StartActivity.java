/*
 * Start screen shown after the splash. It shows the splash interstitial if that has loaded, asks
 * for storage permissions, loads native and banner ad views and a back-press interstitial, and
 * wires up the start button, a games link and an overflow menu. Storage permission is requested on
 * creation and again when a REQUEST_CODE_APP result comes back, and onRequestPermissionsResult
 * reports each permission with a toast. A back press shows the back interstitial if it is loaded
 * and then always opens the exit dialog. If no network is connected, a dialog that can't be
 * cancelled closes the task when OK is pressed.
 */
package com.galdara.livewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.galdara.livewallpaper.activity.MainManuActivity;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import pl.droidsonroids.gif.GifImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.BaseActivity;
import unnamed.InterstitialAdListener;

public class StartActivity extends BaseActivity {
    public TextView startButton;
    public LinearLayout moreSection;
    /**
     * Ties the permission request in requestStoragePermission to its handling in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 2;
    private static final int REQUEST_CODE_APP = 1000;
    private static final int REQUEST_CODE_APP1 = 2000;
    /**
     * Opened in a custom tab when the GIF is tapped.
     */
    public String gamezopUrl = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
    public Dialog exitDialog;
    /**
     * Static and replaced on each onCreate; reloaded after every close so that a fresh ad is ready
     * for the next back press.
     */
    public static GGInterstitialAd backInterstitialAd;
    public GifImageView gifView;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CODE_APP:
                // Uses the same check as onCreate, so permissions still missing on return are
                // asked for again.
                boolean runtime_permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;

                if (runtime_permissions && !hasStoragePermission()) {
                    requestStoragePermission();
                }
                break;
            case REQUEST_CODE_APP1:

                try {
                    // The try catches the exception thrown when the result comes back with no data
                    // intent.
                    data.getIntExtra("bgvalue", 0);
                }
                catch (Exception e)
                {

                }
                break;
        }
    }




    /**
     * Scans every NetworkInfo and returns true if a connected one has the type name WIFI or
     * MOBILE, ignoring case. Other type names don't count, and an empty array gives false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);


        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();

        boolean isWiFi = false;
        boolean isMobile = false;

        for (NetworkInfo ni : allNetworkInfo) {

            // Both checks sit inside the loop body, so each network is tested against both type
            // names.
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))

                if (ni.isConnected())
                    isWiFi = true;

                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))

                    if (ni.isConnected())
                        isMobile = true;
        }
        return isWiFi || isMobile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Shows the splash interstitial once, here, and only if it has loaded by now; if not, it
        // is skipped and not retried.
        if (SplashActivity.splashInterstitialAd != null && SplashActivity.splashInterstitialAd.isAdLoaded()) {
            SplashActivity.splashInterstitialAd.show();
        }

        boolean runtime_permissions = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;

        if (runtime_permissions && !hasStoragePermission()) {
            requestStoragePermission();
        }
        GGAdview nativeView = findViewById(R.id.ggAdView_native);
        AdListener mlistener =new AdListener() {
            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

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
        };
        // The listener methods are empty; loadAd just starts the request for the native slot.
        nativeView.loadAd(mlistener);

        GGAdview bannerview = findViewById(R.id.ggAdView_banner);
        AdListener listener =new AdListener() {
            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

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
        };
        // Loads the banner slot the same way, with empty callbacks.
        bannerview.loadAd(listener);




        backInterstitialAd = new GGInterstitialAd(StartActivity.this,getString(R.string.back));
        backInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Reloads as soon as the ad closes so that a later back press can show it again.
                backInterstitialAd.loadAd();
            }



            @Override
            public void onAdLeftApplication() {

            }
        });
        // First load, so an ad can be ready before the first back press.
        backInterstitialAd.loadAd();




        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the menu leaves this activity on the back stack, so back returns here.
                Intent intent = new Intent(StartActivity.this, MainManuActivity.class);
                startActivity(intent);
            }
        });

        // Only OK closes the dialog because it can't be cancelled; finishAffinity then finishes
        // this activity and those below it in the task.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("No Internet Connection");
            builder.setMessage("You are offline please check your internet connection");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        gifView=findViewById(R.id.gif);
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                CustomTabsIntent.Builder tabBuilder = new CustomTabsIntent.Builder();

                // Colours the custom tab toolbar from the app's blue and hides the page title.
                tabBuilder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.blue));
                tabBuilder.setShowTitle(false);
                tabBuilder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = tabBuilder.build();


                // Goes through openInChrome, which pins the tab to the Chrome package.
                openInChrome(StartActivity.this, customTabsIntent, Uri.parse(gamezopUrl));
            }

        });
        moreSection = findViewById(R.id.more_sec);
        moreSection.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The popup is anchored to the "more" section that was tapped.
                PopupMenu popup = new PopupMenu (StartActivity.this, moreSection);

                MenuInflater inflater = popup.getMenuInflater();

                inflater.inflate(R.menu.opetion_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {



                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch(id){


                            case R.id.privacy:
                                  // Opens the privacy policy in whatever app handles web links.
                                  Intent privacy = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://policy-site.example/privacy.html"));
                                startActivity(privacy);
                                return true;
                            case R.id.Share:
                                Intent shareInvite = new Intent(Intent.ACTION_SEND);
                                shareInvite.setType("text/plain");
                                shareInvite.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
                                // Builds the share text from getPackageName(), so the store link
                                // always points at this app's own listing.
                                shareInvite.putExtra(Intent.EXTRA_TEXT,"Cube photo live wallpaper Install Now: " +
                                        "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                                // The chooser lets the user pick the app to share with each time.
                                startActivity(Intent.createChooser(shareInvite, "Choose sharing method"));
                                return true;
                            case R.id.More:
                                Intent moreinten = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                                startActivity(moreinten);
                                return true;
                            case R.id.Rate:
                                // Rate opens this app's store page, built from the application's
                                // package name.
                                Intent rateintent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName()));
                                startActivity(rateintent);
                                return true;
                            default:
                                // Unknown item ids return false, so the click is left for other
                                // handlers.
                                return false;
                        }
                    }
                });

                popup.show();//showing popup menu

            }

        });//closing the setOnClickListener method





    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request from requestStoragePermission is handled; other request codes
        // fall through untouched.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            boolean allgranted = false;
            // Results follow the request order, index 0 for READ and index 1 for WRITE. For
            // example, {GRANTED, DENIED} shows the write-denied toast and then the read-granted
            // toast.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                allgranted = true;
            } else if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                {
                    allgranted = true;
                }

            }

            if(allgranted){


                Toast.makeText(this, R.string.permission_granted_now_you_can_access_write_external_storage_, Toast.LENGTH_SHORT).show();


            }

            else{


                Toast.makeText(this, R.string.permission_denied_you_cannot_access_write_external_storage_, Toast.LENGTH_SHORT).show();


            }

            // Reads the READ_EXTERNAL_STORAGE result separately, so two toasts are shown for each
            // response.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){


                Toast.makeText(this, R.string.permission_granted_now_you_can_access_read_external_storage_, Toast.LENGTH_SHORT).show();


            }

            else{


                Toast.makeText(this, R.string.permission_denied_you_cannot_access_read_external_storage_, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final boolean hasStoragePermission() {

        // Both permissions must be granted; if either is missing the caller asks for both again.
        if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {

            return true;
        } else return false;

    }

    public final void requestStoragePermission() {


        // The order in this array fixes which index each permission takes in grantResults.
        ActivityCompat.requestPermissions(StartActivity.this, new String[]
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, PERMISSION_CALLBACK_CONSTANT);

    }




    /**
     * Builds a title-less exit dialog that fills the width, sits centred and has a transparent
     * window background, so only the layout's own shape shows. Yes sends the user to the home
     * screen and finishes this activity; No closes the dialog.
     */
    public final void showExitDialog() {
        exitDialog = new Dialog(StartActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dailog);
        // Cancelable, so back or a tap outside closes the dialog like No does.
        exitDialog.setCancelable(true);

        exitDialog.getWindow().setLayout(

                WindowManager.LayoutParams.MATCH_PARENT,


                WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
        // Looks the view up in the activity layout and asks again for an ad for the native slot
        // each time the dialog opens.
        GGAdview nativeView = findViewById(R.id.ggAdView_native);
        AdListener mListener =new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed(AdErrorCode adErrorCode) {

            }

            @Override
            public void onReadyForRefresh() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }
        };
        nativeView.loadAd(mListener);









        TextView yesButton = exitDialog.findViewById(R.id.tvYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
                exitDialog.cancel();
                // A HOME intent with NEW_TASK brings up the launcher; finish() then ends this
                // screen and leaves the rest of the process as it is.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });




        TextView noButton = exitDialog.findViewById(R.id.tvNo);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
                exitDialog.cancel();

            }
        });

    }
    public static void openInChrome(Activity context, CustomTabsIntent customTabsIntent, Uri uri) {
        // Limits the intent to Chrome, so launching depends on that browser being installed.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(context, uri);
    }
    @Override
    public void onBackPressed() {
        // The exit dialog opens whether or not the ad is shown, and super.onBackPressed is never
        // called, so back never closes this screen directly.
        if ( backInterstitialAd != null && backInterstitialAd.isAdLoaded()) {
            backInterstitialAd.show();
        }
        showExitDialog();
    }
}
