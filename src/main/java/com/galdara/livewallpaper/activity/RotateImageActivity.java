/*
 * Lets the user rotate the shared EditState.currentBitmap by quarter turns or mirror it left to
 * right, and shows the result in a DemoView. Each operation replaces the shared bitmap with its
 * new result. Saving sets EditState.saved, stores the view's edited bitmap back into the shared
 * state and finishes with a non-null intent, which the image editor uses to redisplay the shared
 * bitmap. Back finishes with no result, but any turns already applied remain in the shared bitmap.
 */
package com.galdara.livewallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.galdara.livewallpaper.R;
import com.galdara.livewallpaper.widgets.DemoView;

import unnamed.BaseActivity;
import unnamed.EditState;

public class RotateImageActivity extends BaseActivity implements OnClickListener {
   public DemoView rotateView;
   public ImageView saveButton;

   public enum FlipDirection {
      VERTICAL,
      HORIZONTAL
   }

   // Rotates the shared current bitmap, using the given bitmap's size
   public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
      // The matrix pivots on the centre, and createBitmap shifts the rotated bounds back to the
      // origin. A 90 degree turn of an 800x600 bitmap therefore yields a 600x800 one.
      Matrix matrix = new Matrix();
      matrix.postRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      return Bitmap.createBitmap(EditState.currentBitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   /**
    * preScale with -1 on one axis mirrors across that axis, and createBitmap moves the mirrored
    * pixels back so the result keeps the same size. A null direction matches neither branch and
    * returns source itself.
    */
   public static Bitmap flipBitmap(Bitmap source, FlipDirection direction) {
      Matrix matrix = new Matrix();
      if (direction == FlipDirection.VERTICAL) {
         matrix.preScale(1.0f, -1.0f);
      } else if (direction == FlipDirection.HORIZONTAL) {
         matrix.preScale(-1.0f, 1.0f);
      } else {
         return source;
      }
      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
   }

   public final void setListeners() {
      this.saveButton.setOnClickListener(this);
   }

   public final void bindViews() {
      this.rotateView = findViewById(R.id.ivRotate);
      this.saveButton = findViewById(R.id.tvSave);
      findViewById(R.id.ivLeft).setOnClickListener(this);
      findViewById(R.id.ivRigth).setOnClickListener(this);
      findViewById(R.id.ivFlipHorizontal).setOnClickListener(this);
   }

   /**
    * Each flip or turn produces a new bitmap that replaces the shared one, so repeated clicks add
    * up; for example, four right turns return to the original orientation.
    */
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.ivFlipHorizontal:
            EditState.currentBitmap = flipBitmap(EditState.currentBitmap, FlipDirection.HORIZONTAL);
            this.rotateView.setBitmap(EditState.currentBitmap);
            return;
         case R.id.ivLeft:
            EditState.currentBitmap = rotateBitmap(EditState.currentBitmap, -90.0f);
            this.rotateView.setBitmap(EditState.currentBitmap);
            return;
         case R.id.ivRigth:
            EditState.currentBitmap = rotateBitmap(EditState.currentBitmap, 90.0f);
            this.rotateView.setBitmap(EditState.currentBitmap);
            return;
         case R.id.tvSave:
            EditState.saved = true;
            EditState.currentBitmap = this.rotateView.getEditedBitmap(this.rotateView);
            // The editor refreshes for request 9 only when an intent is present, hence the empty
            // new Intent.
            setResult(9, new Intent());
            finish();
            return;
         default:
            return;
      }
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.rotate_image);
      bindViews();
      loadInitialImage();
      setListeners();
   }

   /**
    * Finishes without setResult, so the editor receives a null intent and does not redisplay.
    */
   public void onBackPressed() {
      finish();
   }

   public void onPause() {
      super.onPause();
   }

   public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return super.onCreateView(parent, name, context, attrs);
   }

   public View onCreateView(String name, Context context, AttributeSet attrs) {
      return super.onCreateView(name, context, attrs);
   }

   /**
    * Expects the editor to have stored a bitmap in EditState.currentBitmap before launching this
    * screen.
    */
   public final void loadInitialImage() {
      this.rotateView.setBitmap(EditState.currentBitmap);
   }

}
