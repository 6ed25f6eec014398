/*
 * Loads an image from a path passed in the launching intent and decodes it downsampled to about
 * screen width. It then crops it to a screen-wide square and stores it in the shared
 * EditState.currentBitmap, which the editing view displays. The crop and rotate screens are
 * started for a result and work on that same shared bitmap, so when they return with an intent the
 * view simply redisplays EditState.currentBitmap. Saving runs an AsyncTask that writes the shared
 * bitmap as a JPEG to PathConfig.outputPath and then closes this screen, setting result code 1003
 * only if the write succeeded.
 */
package com.galdara.livewallpaper.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ImageEditActivity extends BaseActivity implements OnClickListener {
   public LinearLayout cropLayout;
   public LinearLayout orientationLayout;
   public DemoView editView;
   public ImageView saveView;

   /**
    * Scales so the shorter side equals newSide, then centres the result on a newSide square
    * canvas, which cuts off the overflow of the longer side. Example: 1200x800 to 600 gives scale
    * 0.75, a 900x600 image and a translate of (-150, 0), so 150 pixels are cut from each side. A
    * bitmap that is already newSide square is returned as is and never recycled. Otherwise the
    * original is recycled only when asked, and callers must not use it afterwards.
    */
   public static Bitmap squareScale(Bitmap bitmap, int newSide, boolean shouldRecycleOriginal) {
      Bitmap scaledBitmap;
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      if (width == newSide && height == newSide) {
         return bitmap;
      }
      float scale = ((float) newSide) / ((float) Math.min(width, height));
      Config targetConfig = configOrDefault(bitmap);
      scaledBitmap = Bitmap.createBitmap(newSide, newSide, targetConfig);
      int scaledWidth = Math.round(((float) bitmap.getWidth()) * scale);
      int scaledHeight = Math.round(((float) bitmap.getHeight()) * scale);
      Canvas canvas = new Canvas(scaledBitmap);
      canvas.translate(((float) (newSide - scaledWidth)) / 2.0f, ((float) (newSide - scaledHeight)) / 2.0f);
      canvas.scale(scale, scale);
      // Filtering and dithering give smooth scaling.
      canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
      if (shouldRecycleOriginal) {
         bitmap.recycle();
      }
      return scaledBitmap;
   }

   /**
    * Bitmap.getConfig can return null, so ARGB_8888 is the fallback and createBitmap never
    * receives a null config.
    */
   public static Config configOrDefault(Bitmap bitmap) {
      Config c = bitmap.getConfig();
      return c == null ? Config.ARGB_8888 : c;
   }

   /**
    * The sample size is the larger of the two ceiling ratios, so both sides fit within the request
    * before any decoder rounding. Example: a 4000x3000 file with 1080x1080 requested gives ratios
    * 4 and 3, so inSampleSize is 4 and the result is about 1000x750. The decoder rounds a sample
    * size down to a power of two, so a ratio of 3 samples by 2. Returns null when the file cannot
    * be decoded, which loadInitialImage handles.
    */
   public Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
      Bitmap bm;
      // First decode with inJustDecodeBounds=true to check dimensions
      final BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);

      int scaleH = (int) Math.ceil((float) options.outHeight / (float) reqHeight);
      int scaleW = (int) Math.ceil((float) options.outWidth / (float) reqWidth);
      if (scaleH > 1 || scaleW > 1) {
         if (scaleH > scaleW) {
            options.inSampleSize = scaleH;
         } else {
            options.inSampleSize = scaleW;
         }
      }

      // Decode bitmap with inSampleSize set
      options.inJustDecodeBounds = false;
      bm = BitmapFactory.decodeFile(path, options);
      return bm;


   }

   public final void setListeners() {
      this.cropLayout.setOnClickListener(this);
      this.orientationLayout.setOnClickListener(this);
      this.saveView.setOnClickListener(this);
   }

   public final void bindViews() {
      this.cropLayout = findViewById(R.id.imgcrop);
      this.orientationLayout = findViewById(R.id.imgorientation);
      this.editView = findViewById(R.id.imgEditing);
      this.saveView = findViewById(R.id.tvsave_imageeditactivity);
   }

   /**
    * Only the presence of an intent is checked, not resultCode. A returning screen that finishes
    * without setting a result delivers a null intent, and the view keeps its current image.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      if (requestCode == 4 && intent != null) {
         this.editView.setBitmap(EditState.currentBitmap);
      }
      if (requestCode == 3 && intent != null) {
         this.editView.setBitmap(EditState.currentBitmap);
      }
      if (requestCode == 9 && intent != null) {
         this.editView.setBitmap(EditState.currentBitmap);
      }
      if (requestCode == 113 && intent != null) {
         this.editView.setBitmap(EditState.currentBitmap);
      }
   }

   /**
    * Crop uses request code 4 and rotate uses 9, and onActivityResult matches these codes to
    * refresh the view.
    */
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.imgcrop:
            startActivityForResult(new Intent(this, CropImageActivity.class), 4);
            break;
         case R.id.tvsave_imageeditactivity:
            AppTracker.trackEvent();
            new SaveImageTask().execute();
            break;
         case R.id.imgorientation:
            startActivityForResult(new Intent(this, RotateImageActivity.class), 9);
            break;
         default:
            break;
      }
   }

   /**
    * bindViews must run before loadInitialImage, because loadInitialImage draws into editView.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.image_edit);
      bindViews();
      loadInitialImage();
      setListeners();
   }


   public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return super.onCreateView(parent, name, context, attrs);
   }


   public View onCreateView(String name, Context context, AttributeSet attrs) {
      return super.onCreateView(name, context, attrs);
   }

   /**
    * The outcome is kept in saved, which doInBackground writes and onPostExecute reads on the UI
    * thread.
    */
   public class SaveImageTask extends AsyncTask<Void, Void, Void> {
      public ProgressDialog dialog;
      public boolean saved;

      /**
       * The dialog is created on the UI thread before the background work starts, and
       * onPostExecute dismisses it.
       */
      public void onPreExecute() {
         super.onPreExecute();
         this.dialog = new ProgressDialog(ImageEditActivity.this);
         this.dialog.setMessage("Save Image...");
         this.dialog.setCancelable(true);
         this.dialog.show();
      }

      /**
       * The existing file is deleted first so the JPEG fully replaces it. Any failure leaves saved
       * false, and onPostExecute then reports no save.
       */
      public Void doInBackground(Void... params) {
         AppTracker.trackEvent();
         try {
            AppTracker.trackEvent();
            String outputPath = PathConfig.outputPath;
            File f = new File(outputPath);
            if (f.exists()) {
               f.delete();
            }
            // try-with-resources closes the stream even when compress throws. Quality 100 is the
            // maximum JPEG quality.
            try (FileOutputStream jpegOut = new FileOutputStream(new File(outputPath))) {
               saved = EditState.currentBitmap.compress(CompressFormat.JPEG, 100, jpegOut);
            }
         } catch (Exception e) {
            saved = false;
         }

         return null;
      }

      public void onPostExecute(Void result) {
         super.onPostExecute(result);
         this.dialog.dismiss();
         // Result code 1003 tells the caller the image was saved; the intent carries no data.
         if (saved) {
            ImageEditActivity.this.setResult(1003, new Intent());
         }
         // Finishes in both cases; without setResult the caller receives the default canceled
         // result.
         ImageEditActivity.this.finish();
      }
   }

   /**
    * Uses the screen width for both requested dimensions, so the stored image is a square as wide
    * as the screen, and initialSize and targetSize both start at that width. If decoding fails it
    * shows a message, finishes and returns before EditState is touched.
    */
   public final void loadInitialImage() {
      String imagePath = getIntent().getStringExtra("imagePath");
      AppTracker.trackEvent();
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      Bitmap bitmap = decodeSampledBitmap(imagePath, width, width);
      if (bitmap == null) {
         Toast.makeText(getApplicationContext(), R.string.this_image_is_currented_please_select_other_, Toast.LENGTH_SHORT).show();
         finish();
         return;
      }
      EditState.currentBitmap = squareScale(bitmap, width, true);
      EditState.initialSize = width;
      EditState.targetSize = width;
      this.editView.setBitmap(EditState.currentBitmap);
   }
}
