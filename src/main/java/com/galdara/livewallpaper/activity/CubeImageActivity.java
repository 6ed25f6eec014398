/*
 * Lets the user choose a picture for each of six cube faces and stores each one in default shared
 * preferences as an encoded string under img1 to img6, with a defalt_imgN flag marking each face
 * that holds a chosen picture. Tapping a face records its key and view, then offers gallery or
 * camera. The picture passes through ImageEditActivity before onActivityResult stores it and shows
 * it on the tapped view. On leaving with one to five faces set, the user may have the empty faces
 * filled from the set ones on a background task, after which the screen restarts to show them.
 */
package com.galdara.livewallpaper.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdara.livewallpaper.R;
import com.greedygame.core.adview.GGAdview;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.AdErrorCode;
import unnamed.AdListener;
import unnamed.AppTracker;
import unnamed.BaseActivity;
import unnamed.EditState;
import unnamed.PathConfig;

public class CubeImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The preferences hold every face image and flag. editor is taken again from
     * preferences.edit() before each batch of writes and committed at the end of that batch.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public ImageView doneButton;
    /**
     * targetImage is the face view tapped last; it receives the bitmap when a result is stored.
     */
    public ImageView photoImage1, photoImage2, photoImage3, photoImage4, photoImage5, photoImage6, targetImage;
    /**
     * Face numbers 1 to 6 whose flag is set, rebuilt by countSelectedImages. fillRandomImages
     * reads it, so the count must run first.
     */
    public ArrayList<Integer> selectedImages;
    /**
     * Preference key of the face being filled, such as img3. While it is empty, it matches no
     * branch in onActivityResult or markImageSet, so no image string or flag is written.
     */
    public String currentKey = "";

    /**
     * Fills the empty faces off the main thread behind a progress dialog. It then restarts the
     * activity so initImages redraws every face from the updated preferences.
     */
    public class ApplyRandomImagesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public Void doInBackground(Void... voids) {
            fillRandomImages();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // Finishing and starting the same intent rebuilds the screen; otherwise the views
            // would keep showing the images from before the fill.
            finish();
            startActivity(getIntent());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is cancelable, so the user can close it while doInBackground keeps
            // running.
            this.progressDialog = new ProgressDialog(CubeImageActivity.this);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
    }

    /**
     * Declining the repeat offer leaves the empty faces empty and closes the screen.
     */
    public class RepeatCancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            CubeImageActivity.this.finish();
        }
    }

    /**
     * Accepting starts the fill task, which closes and reopens this screen when it ends.
     */
    public class RepeatYesListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            new ApplyRandomImagesTask().execute();
        }
    }

    /**
     * Reached from both the back key and the done button, and only when one to five faces are set.
     */
    public final void showRepeatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, EditState.getDialogTheme(this));
        builder.setTitle(R.string.cube_image);
        builder.setMessage(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_);
        builder.setPositiveButton(R.string.yes, new RepeatYesListener());
        builder.setNegativeButton(getResources().getString(R.string.cancel), new RepeatCancelListener());
        builder.create().show();
    }

    /**
     * The done button gets its own listener in onCreate; only the six face views route to onClick.
     */
    public final void setClickListeners() {
        this.photoImage1.setOnClickListener(this);
        this.photoImage2.setOnClickListener(this);
        this.photoImage3.setOnClickListener(this);
        this.photoImage4.setOnClickListener(this);
        this.photoImage5.setOnClickListener(this);
        this.photoImage6.setOnClickListener(this);
    }

    /**
     * Reads the six defalt_imgN flags, rebuilds selectedImages in face order and returns its size.
     * For example, flags set on faces 2 and 5 give [2, 5] and a count of 2.
     */
    public int countSelectedImages() {
        this.selectedImages = new ArrayList<>();
        if (this.preferences.getBoolean("defalt_img1", false)) {
            this.selectedImages.add(1);
        }
        if (this.preferences.getBoolean("defalt_img2", false)) {
            this.selectedImages.add(2);
        }
        if (this.preferences.getBoolean("defalt_img3", false)) {
            this.selectedImages.add(3);
        }
        if (this.preferences.getBoolean("defalt_img4", false)) {
            this.selectedImages.add(4);
        }
        if (this.preferences.getBoolean("defalt_img5", false)) {
            this.selectedImages.add(5);
        }
        if (this.preferences.getBoolean("defalt_img6", false)) {
            this.selectedImages.add(6);
        }
        return this.selectedImages.size();
    }

    /**
     * Copies set faces into unset ones. If the set faces are exactly 1 to n, a fixed pattern fills
     * faces n+1 to 6; otherwise each unset face gets a randomly picked set face.
     */
    public void fillRandomImages() {
        // true when the chosen images occupy the first slots without gaps
        boolean isComp = true;
        // Checks that every number from 1 to size is present. For [1, 2, 3] all three are found
        // and isComp stays true, while [1, 3] stops at 2 and clears it.
        int i = 1;
        while (true) {
            if (i > this.selectedImages.size()) {
                break;
            } else if (!this.selectedImages.contains(i)) {
                isComp = false;
                break;
            } else {
                i++;
            }
        }
        this.editor = this.preferences.edit();
        if (this.selectedImages.size() > 0 && isComp) {
            // The case is the number of empty faces. For example, three set faces give case 3, so
            // faces 4, 5 and 6 copy faces 1, 2 and 3.
            switch (6 - this.selectedImages.size()) {
                case 1:
                    this.editor.putString("img6", loadImage(1));
                    break;
                case 2:
                    this.editor.putString("img5", loadImage(1));
                    this.editor.putString("img6", loadImage(2));
                    this.editor.putBoolean("defalt_img5", true);
                    break;
                case 3:
                    this.editor.putString("img4", loadImage(1));
                    this.editor.putString("img5", loadImage(2));
                    this.editor.putString("img6", loadImage(3));
                    this.editor.putBoolean("defalt_img4", true);
                    this.editor.putBoolean("defalt_img5", true);
                    break;
                // With two set faces, faces 3 to 6 alternate between copies of faces 1 and 2.
                case 4:
                    this.editor.putString("img3", loadImage(1));
                    this.editor.putString("img4", loadImage(2));
                    this.editor.putString("img5", loadImage(1));
                    this.editor.putString("img6", loadImage(2));
                    this.editor.putBoolean("defalt_img3", true);
                    this.editor.putBoolean("defalt_img4", true);
                    this.editor.putBoolean("defalt_img5", true);
                    break;
                // With only face 1 set, faces 2 to 6 all copy it.
                case 5:
                    this.editor.putString("img2", loadImage(1));
                    this.editor.putString("img3", loadImage(1));
                    this.editor.putString("img4", loadImage(1));
                    this.editor.putString("img5", loadImage(1));
                    this.editor.putString("img6", loadImage(1));
                    this.editor.putBoolean("defalt_img2", true);
                    this.editor.putBoolean("defalt_img3", true);
                    this.editor.putBoolean("defalt_img4", true);
                    this.editor.putBoolean("defalt_img5", true);
                    break;
                // Reached when all six faces are set (zero empty), and returns without writing
                // anything.
                default:
                    return;
            }
            // Face 6 is empty in every handled case, so its flag is set once after the switch, and
            // a single commit stores the whole batch.
            this.editor.putBoolean("defalt_img6", true);
            this.editor.commit();
            return;
        }
        // Each unset face draws independently from the set faces, so one source can fill several
        // faces. For [1, 3], face 2 might copy face 3 and face 4 copy face 1. Each iteration
        // commits its own writes.
        for (int i2 = 1; i2 <= 6; i2++) {
            if (!this.selectedImages.contains(i2)) {
                this.editor.putString("img" + i2, loadImage(this.selectedImages.get(new Random().nextInt(this.selectedImages.size()))));
                this.editor.putBoolean("defalt_img" + i2, true);
                this.editor.commit();
            }
        }
    }

    /**
     * True only when CAMERA is granted at the moment of the call; initImages uses it to decide
     * whether to ask.
     */
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Offers gallery or camera for the face chosen in onClick. The branches compare the tapped
     * label text, so renaming an option means changing its check as well.
     */
    public final void showImageSourceDialog() {
        final String[] options = {"Gallery", "Camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Action");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                if (options[index].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 1001 makes onActivityResult copy the picked image to the
                    // temporary photo path before editing.
                    CubeImageActivity.this.startActivityForResult(intent, 1001);
                } else if (options[index].equals("Camera")) {
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        AppTracker.prepareStorage();
                        // The camera app writes its full picture to PathConfig.tempPhotoPath, and
                        // the 1002 result hands that path to the editor.
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PathConfig.tempPhotoPath)));
                        intent2.putExtra("return-data", true);
                        CubeImageActivity.this.startActivityForResult(intent2, 1002);
                    } catch (ActivityNotFoundException e) {
                    }
                } else if (options[index].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Returns the stored encoded string for faces 1 to 6. It returns an empty string when that key
     * is missing, and also for any other number.
     */
    public String loadImage(int pos) {
        String result;
        if (pos == 1) {
            result = this.preferences.getString("img1", "");
        } else if (pos == 2) {
            result = this.preferences.getString("img2", "");
        } else if (pos == 3) {
            result = this.preferences.getString("img3", "");
        } else if (pos == 4) {
            result = this.preferences.getString("img4", "");
        } else if (pos == 5) {
            result = this.preferences.getString("img5", "");
        } else if (pos != 6) {
            return "";
        } else {
            result = this.preferences.getString("img6", "");
        }
        return result;
    }

    /**
     * Returns true when any network of type WIFI or MOBILE reports connected; any other network
     * type does not count.
     */
    public final boolean isOnline() {
        int wifi = 0;
        int mobile = 0;
        boolean online = true;
        NetworkInfo[] netInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected()) {
                wifi = 1;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected()) {
                mobile = 1;
            }
        }
        if (wifi == 0 && mobile == 0) {
            online = false;
        }
        return online;
    }

    public void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // When a rationale should be shown, the code shows only this toast and does not
            // request the permission.
            Toast.makeText(this, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_SHORT).show();
        } else {
            // Request code 3 identifies this permission request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    /**
     * Flags the face for keys img1 to img6 and clears isupdate, so initImages stops resetting
     * faces to the logo. Any other key changes nothing, but the commit still runs.
     */
    public void markImageSet(String key) {
        this.editor = this.preferences.edit();
        if (key.equals("img1")) {
            this.editor.putBoolean("defalt_img1", true);
            this.editor.putBoolean("isupdate", false);
        } else if (key.equals("img2")) {
            this.editor.putBoolean("defalt_img2", true);
            this.editor.putBoolean("isupdate", false);
        } else if (key.equals("img3")) {
            this.editor.putBoolean("defalt_img3", true);
            this.editor.putBoolean("isupdate", false);
        } else if (key.equals("img4")) {
            this.editor.putBoolean("defalt_img4", true);
            this.editor.putBoolean("isupdate", false);
        } else if (key.equals("img5")) {
            this.editor.putBoolean("defalt_img5", true);
            this.editor.putBoolean("isupdate", false);
        } else if (key.equals("img6")) {
            this.editor.putBoolean("defalt_img6", true);
            this.editor.putBoolean("isupdate", false);
        }
        this.editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing.
        if (resultCode != RESULT_CANCELED) {
            File tempFile;

            // Request codes: 1001 is a gallery pick, 1002 a camera capture, 1003 an edited gallery
            // image and 111 an edited camera image. Both edit results are read back from the
            // temporary photo path.
            switch (requestCode) {
                case 111:
                    tempFile = new File(PathConfig.tempPhotoPath);
                    // Without the temporary file there is nothing to store, so the result is
                    // dropped.
                    if (tempFile.exists()) {
                        Bitmap bitmapx = BitmapFactory.decodeFile(PathConfig.tempPhotoPath);
                        markImageSet(this.currentKey);
                        // markImageSet has already committed through its own editor, so a fresh
                        // one is taken for the image string.
                        this.editor = this.preferences.edit();
                        if (this.currentKey.equals("img1")) {
                            this.editor.putString("img1", AppTracker.encodeBitmap(bitmapx));
                        } else if (this.currentKey.equals("img2")) {
                            this.editor.putString("img2", AppTracker.encodeBitmap(bitmapx));
                        } else if (this.currentKey.equals("img3")) {
                            this.editor.putString("img3", AppTracker.encodeBitmap(bitmapx));
                        } else if (this.currentKey.equals("img4")) {
                            this.editor.putString("img4", AppTracker.encodeBitmap(bitmapx));
                        } else if (this.currentKey.equals("img5")) {
                            this.editor.putString("img5", AppTracker.encodeBitmap(bitmapx));
                        } else if (this.currentKey.equals("img6")) {
                            this.editor.putString("img6", AppTracker.encodeBitmap(bitmapx));
                        }
                        this.editor.commit();
                        this.targetImage.setImageBitmap(bitmapx);
                        // Deleting the file means a later edit result that produces no new file
                        // finds nothing and stores nothing.
                        new File(PathConfig.tempPhotoPath).delete();
                        return;
                    }
                    return;
                case 1001:
                    try {
                        AppTracker.prepareStorage();
                        // The picked image is decoded from its resolved file path and rewritten as
                        // a JPEG at quality 100 at the temporary photo path. This gives the editor
                        // one fixed location for both sources.
                        File tempPhotoFile = new File(PathConfig.tempPhotoPath);
                        AppTracker.prepareStorage();
                        AppTracker.getFilePathFromUri(this, data.getData());
                        String pathFromUri = AppTracker.getFilePathFromUri(this, data.getData());
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap2 = BitmapFactory.decodeFile(pathFromUri, decodeOptions);
                        try (FileOutputStream outputStream = new FileOutputStream(tempPhotoFile)) {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                        }
                        Intent intent = new Intent(this, ImageEditActivity.class);
                        intent.putExtra("imagePath", tempPhotoFile.getPath());
                        startActivityForResult(intent, 1003);
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(getApplicationContext(), R.string.this_image_is_currented_please_select_other_, Toast.LENGTH_SHORT).show();
                        return;
                    }
                case 1002:
                    // The camera already wrote to the temporary path, so the editor opens it
                    // directly; its result comes back as 111.
                    Intent intent2 = new Intent(this, ImageEditActivity.class);
                    intent2.putExtra("imagePath", PathConfig.tempPhotoPath);
                    startActivityForResult(intent2, 111);
                    return;
                case 1003:
                    // Same steps as the 111 case, applied to an edited gallery image.
                    tempFile = new File(PathConfig.tempPhotoPath);
                    if (tempFile.exists()) {
                        Bitmap bitmap3 = BitmapFactory.decodeFile(PathConfig.tempPhotoPath);
                        markImageSet(this.currentKey);
                        this.editor = this.preferences.edit();
                        if (this.currentKey.equals("img1")) {
                            this.editor.putString("img1", AppTracker.encodeBitmap(bitmap3));
                        } else if (this.currentKey.equals("img2")) {
                            this.editor.putString("img2", AppTracker.encodeBitmap(bitmap3));
                        } else if (this.currentKey.equals("img3")) {
                            this.editor.putString("img3", AppTracker.encodeBitmap(bitmap3));
                        } else if (this.currentKey.equals("img4")) {
                            this.editor.putString("img4", AppTracker.encodeBitmap(bitmap3));
                        } else if (this.currentKey.equals("img5")) {
                            this.editor.putString("img5", AppTracker.encodeBitmap(bitmap3));
                        } else if (this.currentKey.equals("img6")) {
                            this.editor.putString("img6", AppTracker.encodeBitmap(bitmap3));
                        }
                        this.editor.commit();
                        this.targetImage.setImageBitmap(bitmap3);
                        new File(PathConfig.tempPhotoPath).delete();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        int count = countSelectedImages();
        // With zero faces set, or all six, there is nothing to repeat, so the screen just closes;
        // otherwise the user is asked.
        if (count <= 0 || count >= 6) {
            finish();
        } else {
            showRepeatDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Remembers which face and view the next image result should go to. These fields hold the
        // target across the picker and editor steps, and onSaveInstanceState keeps them.
        switch (v.getId()) {
            case R.id.photo_image1:
                this.currentKey = "img1";
                this.targetImage = this.photoImage1;
                break;
            case R.id.photo_image2:
                this.currentKey = "img2";
                this.targetImage = this.photoImage2;
                break;
            case R.id.photo_image3:
                this.currentKey = "img3";
                this.targetImage = this.photoImage3;
                break;
            case R.id.photo_image4:
                this.currentKey = "img4";
                this.targetImage = this.photoImage4;
                break;
            case R.id.photo_image5:
                this.currentKey = "img5";
                this.targetImage = this.photoImage5;
                break;
            case R.id.photo_image6:
                this.currentKey = "img6";
                this.targetImage = this.photoImage6;
                break;
            // Any other view leaves the current target unchanged and opens no chooser.
            default:
                return;
        }
        showImageSourceDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cube_activity);

        // isAdLoaded() and show() are called only when interstitialAd is non-null, and show() only
        // when isAdLoaded() returns true.
        if (MainManuActivity.interstitialAd != null) {
            if(MainManuActivity.interstitialAd.isAdLoaded()) {
                MainManuActivity.interstitialAd.show();
            }
        }

        // The listener callbacks are empty, so load results have no effect on this screen.
        GGAdview mGGAdview = findViewById(R.id.ggAdView_banner);
        mGGAdview.loadAd(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed(AdErrorCode code) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        this.doneButton = findViewById(R.id.tvdone_cube_image);
        this.photoImage1 = findViewById(R.id.photo_image1);
        this.photoImage2 = findViewById(R.id.photo_image2);
        this.photoImage3 = findViewById(R.id.photo_image3);
        this.photoImage4 = findViewById(R.id.photo_image4);
        this.photoImage5 = findViewById(R.id.photo_image5);
        this.photoImage6 = findViewById(R.id.photo_image6);
        // A screen rebuilt while the camera or editor was open still knows the face it fills.
        if (savedInstanceState != null) {
            this.currentKey = savedInstanceState.getString("currentKey", "");
            // The view is looked up again by its saved id, because the old view object belongs to
            // the destroyed instance.
            this.targetImage = findViewById(savedInstanceState.getInt("targetImage"));
        }
        // Applies the same rule as onBackPressed.
        this.doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int count = CubeImageActivity.this.countSelectedImages();
                if (count <= 0 || count >= 6) {
                    CubeImageActivity.this.finish();
                } else {
                    CubeImageActivity.this.showRepeatDialog();
                }
            }
        });
        // initImages sets the preferences field that every later method reads.
        initImages();
        setClickListeners();
        // When offline, a dialog that cannot be dismissed appears. Its only button finishes this
        // activity and those with the same affinity below it in the task.
        if (!isOnline()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("No Internet Connection");
            builder.setMessage("You are offline please check your internet connection");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CubeImageActivity.this.finishAffinity();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentKey", this.currentKey);
        // No view id is saved when no face has been tapped.
        if (this.targetImage != null) {
            outState.putInt("targetImage", this.targetImage.getId());
        }
    }

    public final void initImages() {
        // Above LOLLIPOP, camera permission is requested if it is not yet granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasCameraPermission()) {
            requestCameraPermission();
        }
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // isupdate reads true when absent, so a first launch stores the logo in all six faces and
        // clears every flag. This branch writes no isupdate, so the reset repeats on each launch
        // until markImageSet sets it false.
        if (this.preferences.getBoolean("isupdate", true)) {
            this.editor = this.preferences.edit();
            this.editor.putString("img1", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putString("img2", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putString("img3", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putString("img4", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putString("img5", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putString("img6", AppTracker.encodeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo)));
            this.editor.putBoolean("defalt_img1", false);
            this.editor.putBoolean("defalt_img2", false);
            this.editor.putBoolean("defalt_img3", false);
            this.editor.putBoolean("defalt_img4", false);
            this.editor.putBoolean("defalt_img5", false);
            this.editor.putBoolean("defalt_img6", false);
            this.editor.commit();
        } else {
            this.editor = this.preferences.edit();
            this.editor.putBoolean("isupdate", false);
            this.editor.commit();
            // Only flagged faces are redrawn; unflagged views keep the image given by the layout.
            if (this.preferences.getBoolean("defalt_img1", false)) {
                this.photoImage1.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img1", "")));
            }
            if (this.preferences.getBoolean("defalt_img2", false)) {
                this.photoImage2.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img2", "")));
            }
            if (this.preferences.getBoolean("defalt_img3", false)) {
                this.photoImage3.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img3", "")));
            }
            if (this.preferences.getBoolean("defalt_img4", false)) {
                this.photoImage4.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img4", "")));
            }
            if (this.preferences.getBoolean("defalt_img5", false)) {
                this.photoImage5.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img5", "")));
            }
            if (this.preferences.getBoolean("defalt_img6", false)) {
                this.photoImage6.setImageBitmap(AppTracker.decodeBitmap(this.preferences.getString("img6", "")));
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            new File(getFilesDir(), "temp_photo.jpg");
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
}
