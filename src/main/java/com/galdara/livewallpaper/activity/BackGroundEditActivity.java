/*
 * Loads the image named by the "imagePath" extra into EditState.currentBitmap, stores the screen
 * size in EditState and shows the bitmap in a DemoView. The crop and rotate buttons start child
 * screens with request codes 4 and 9. When a child screen returns with a data intent, the view is
 * redrawn from EditState.currentBitmap, not from anything in the intent. Saving writes that bitmap
 * as a JPEG to PathConfig.backgroundPath, returns result code 2005 and closes the screen.
 */
package com.galdara.livewallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galdara.livewallpaper.R;
import com.galdara.livewallpaper.croping.CropImageActivity;
import com.galdara.livewallpaper.widgets.DemoView;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppTracker;
import unnamed.BaseActivity;
import unnamed.EditState;
import unnamed.PathConfig;

/**
 * Screen for adjusting a background image; the bitmap being edited is held in the shared
 * EditState.currentBitmap, so crop and rotate screens work on the same object.
 */
public class BackGroundEditActivity extends BaseActivity implements
        View.OnClickListener {
    public DemoView demoView;
    public LinearLayout cropButton, orientationButton;
    public ImageView saveImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_edit);
        // findViews must run first, because loadImage and bindClickListeners both dereference the
        // fields it assigns and would throw NullPointerException on null views.
        findViews();
        // The save button goes to the save case in onClick.
        saveImage.setOnClickListener(this);

        loadImage();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        cropButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);
    }

    public final void findViews() {
        cropButton = findViewById(R.id.imgcrop);
        orientationButton = findViewById(R.id.imgorientation);
        demoView = findViewById(R.id.imgEditing);
        saveImage = findViewById(R.id.tvsave_imageeditactivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvsave_imageeditactivity:
                // The file is written before setResult and finish. The caller gets code 2005 with
                // an empty intent, even when saveBitmap caught an error and returned early.
                saveBitmap(EditState.currentBitmap);
                setResult(2005, new Intent());
                finish();
                break;
            case R.id.imgcrop:
                // Request codes 4 (crop) and 9 (rotate) must match the checks in onActivityResult,
                // or the returned bitmap is never redisplayed.
                startActivityForResult(new Intent(this, CropImageActivity.class), 4);
                break;
            case R.id.imgorientation:
                startActivityForResult(new Intent(this, RotateImageActivity.class), 9);
                break;

            default:
                break;
        }
    }

    /**
     * Passed to scanFile as the completion callback; its empty body means the scan result is
     * ignored.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handled request reloads EditState.currentBitmap, which the child screen is
        // expected to have replaced; a null data intent leaves the view unchanged.
        if (requestCode == 4 && data != null) {
            demoView.setBitmap(EditState.currentBitmap);
        }
        if (requestCode == 3 && data != null) {
            demoView.setBitmap(EditState.currentBitmap);
        }
        if (requestCode == 9 && data != null) {
            demoView.setBitmap(EditState.currentBitmap);
        }

        if(requestCode==113 && data!=null){
            demoView.setBitmap(EditState.currentBitmap);
        }

    }

    /**
     * Overwrites the single file at PathConfig.backgroundPath, then asks the media scanner to
     * index it; the success toast shows only if writing did not throw.
     */
    public final void saveBitmap(Bitmap bm) {
        File file = new File(PathConfig.backgroundPath);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality. A null bm throws inside the try, is caught,
            // and the method returns before scanning or showing the toast.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener());
        Toast.makeText(getApplicationContext(), R.string.background_set_successfully_, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Calls finish without setResult, so the caller receives RESULT_CANCELED and nothing is
        // saved.
        finish();
    }

    @Override
    public View onCreateView(View parent, String name, Context context,
                             AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public final void loadImage() {

        Intent intent = getIntent();

        // If the path is missing or the file can't be decoded, decodeFile yields null, and that
        // null is stored in EditState and passed to the view.
        String path = intent.getStringExtra("imagePath");
        AppTracker.track();

        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        Display display;
        Point point;
        int heightInPx;
        int widthInPx;
        Bitmap bt;

        display = getWindowManager().getDefaultDisplay();
        point = new Point();
        display.getSize(point);

        widthInPx = point.x;
        heightInPx = point.y;
        // With bounds-only decoding off and no sample size set, the full image is decoded at its
        // original pixel size; the screen size read above is not used to scale it here.
        localOptions.inJustDecodeBounds = false;
        bt = BitmapFactory.decodeFile(path, localOptions);
        EditState.currentBitmap = bt;
        EditState.screenHeight = heightInPx;
        EditState.screenWidth = widthInPx;
        demoView.setBitmap(EditState.currentBitmap);


    }
}
