/*
 * Checks the image editor: it loads the file named by its "imagePath" extra as a square as wide as
 * the display, hands crop and rotate to their own screens and takes back their bitmaps, and on
 * save writes a JPEG to PathConfig.outputPath with result 1003. It also covers an unreadable
 * input, which closes the editor, and a save that cannot be written, which must not report 1003.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.galdara.livewallpaper.Host;
import com.galdara.livewallpaper.R;
import com.galdara.livewallpaper.croping.CropImageActivity;
import com.galdara.livewallpaper.croping.CropImageActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.PathConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {
    @Test
    public void loadsADisplayWideSquareTakesCropAndRotateAndSaves() {
        Host.directAsyncTasks();
        File photo = Host.photo(new File(PathConfig.tempPhotoPath), 400, 200, Color.GREEN);
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();
        // A 400x200 photo comes back as a side x side square, so the shape shows the load scaled
        // and filled it.
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, editor.editView.bitmap.getWidth());
        assertEquals(side, editor.editView.bitmap.getHeight());

        editor.cropLayout.performClick();
        Host.<CropImageActivity>forResult(editor, crop -> {
            CropImageActivityTest.dragCornerToCentre(crop.findViewById(R.id.cropImageView));
            crop.findViewById(R.id.tvDoneCrop).performClick();
        });
        // Dragging the crop corner to the centre halves the square's width.
        assertEquals(side / 2, editor.editView.bitmap.getWidth());

        Bitmap cropped = editor.editView.bitmap;
        editor.orientationLayout.performClick();
        RotateImageActivity rotated = Host.forResult(editor, rotate -> {
            rotate.findViewById(R.id.ivLeft).performClick();
            rotate.saveButton.performClick();
        });
        Bitmap edited = editor.editView.bitmap;
        // Rotation gives a new bitmap, and the editor shows the very instance the rotate screen
        // held.
        assertNotSame(cropped, edited);
        assertSame(rotated.rotateView.bitmap, edited);

        editor.saveView.performClick();
        Host.idle();
        assertEquals(1003, shadowOf(editor).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(PathConfig.outputPath);
        // The saved JPEG keeps the edited width.
        assertEquals(edited.getWidth(), saved.getWidth());
    }

    @Test
    public void anUnreadableImageClosesTheEditorAndAFailedSaveIsNotReportedAsSaved() {
        Host.directAsyncTasks();
        ImageEditActivity unreadable = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent().putExtra("imagePath", "/nowhere/missing.jpg")).setup().get();
        // A missing file closes the editor as soon as it is set up.
        assertTrue(unreadable.isFinishing());

        File photo = Host.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 40, 40, Color.GREEN);
        // A folder where the result should go, so the JPEG can't be written.
        File blocked = new File(PathConfig.outputPath, "inside");
        // Whatever sits at outputPath is removed first so mkdirs turns it into a folder holding
        // "inside"; delete only removes a file or an empty folder.
        blocked.getParentFile().delete();
        assertTrue(blocked.mkdirs());
        try {
            ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class,
                    new Intent().putExtra("imagePath", photo.getPath())).setup().get();
            editor.saveView.performClick();
            Host.idle();
            // The failed write still ends the editor, just without 1003.
            assertTrue(editor.isFinishing());
            assertNotEquals(1003, shadowOf(editor).getResultCode());
        } finally {
            // Child before parent, since a folder must be empty to be deleted.
            blocked.delete();
            blocked.getParentFile().delete();
        }
    }
}
