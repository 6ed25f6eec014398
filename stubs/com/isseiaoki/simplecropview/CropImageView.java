package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for SimpleCropView's crop view, which is not served here: an image with a crop
 * frame over it. The frame starts as the whole image, a touch or drag moves the frame's nearest
 * corner, and the cropped bitmap is the framed part of the image. Only the free crop mode exists.
 */
public class CropImageView extends ImageView {
    public enum CropMode {
        FREE
    }

    public CropMode cropMode = CropMode.FREE;
    public Bitmap bitmap;
    /** The crop frame, in the bitmap's pixels. */
    public final RectF frame = new RectF();
    public final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        super.setImageBitmap(bitmap);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect framed = new Rect();
        frame.round(framed);
        return Bitmap.createBitmap(bitmap, framed.left, framed.top, framed.width(), framed.height());
    }

    /** Decodes the image at uri and shows it, then tells the callback how that went. */
    public void startLoad(Uri uri, LoadCallback callback) {
        // Decodes on the calling thread and calls back before returning, while SimpleCropView
        // loads in the background and calls back later.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("Not an image: " + uri);
            }
            setImageBitmap(decoded);
            callback.onSuccess();
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix viewToBitmap = new Matrix();
        getImageMatrix().invert(viewToBitmap);
        viewToBitmap.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        // The nearest corner follows the finger; the frame keeps at least one pixel each way.
        if (Math.abs(x - frame.left) < Math.abs(x - frame.right)) {
            frame.left = Math.min(x, frame.right - 1);
        } else {
            frame.right = Math.max(x, frame.left + 1);
        }
        if (Math.abs(y - frame.top) < Math.abs(y - frame.bottom)) {
            frame.top = Math.min(y, frame.bottom - 1);
        } else {
            frame.bottom = Math.max(y, frame.top + 1);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }
}
