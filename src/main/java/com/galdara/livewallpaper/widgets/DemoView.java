/*
 * Draws the held bitmap scaled to fit inside the view's bounds, keeping its shape and centring it,
 * and draws nothing while no bitmap is set.
 */
package com.galdara.livewallpaper.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Shows the image being edited, fitted inside the view and centred. */
public class DemoView extends View {
    public Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Rebuilt on every draw from the current bitmap and view size: a 200x100 image in a 400x400
     * view scales by 2 to 400x200 and moves down 100 to sit centred.
     */
    public final Matrix fit = new Matrix();

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** The image that view shows. */
    public Bitmap getEditedBitmap(DemoView view) {
        return view.bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, fit, paint);
    }
}
