/*
 * Drives the background screens under Robolectric: choosing between a gallery photo and a plain
 * colour, storing that choice, and the editor that crops, rotates and saves the background. The
 * tests share files at PathConfig paths and the default preferences, so a test creates or removes
 * the file it later checks before it acts. Native graphics mode lets real bitmaps be decoded and
 * their pixels sampled.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.galdara.livewallpaper.Host;
import com.galdara.livewallpaper.R;
import com.galdara.livewallpaper.croping.CropImageActivity;
import com.galdara.livewallpaper.croping.CropImageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.AppTracker;
import unnamed.PathConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {
    @Before
    public void setUp() {
        Host.wifi(true);
        Robolectric.setupContentProvider(Host.Gallery.class, "media");
        // The main menu, through which the background screens open, makes the app folder.
        AppTracker.trackEvent();
    }

    /**
     * Answers the gallery pick with a fixed media URI after setting Host.Gallery.photo to the
     * given file, then returns whatever the screen starts next, or null when it started nothing.
     */
    private ShadowActivity.IntentForResult pick(BGselectionActivity select, File photo) {
        Host.Gallery.photo = photo;
        select.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        // Fails early if the gallery button did not ask for a pick, so a wrong intent is not
        // mistaken for a failed read.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return shadowOf(select).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImageIsSavedAndOpensTheEditor() {
        BGselectionActivity select = Robolectric.buildActivity(BGselectionActivity.class).setup().get();
        File photo = Host.photo(new File(select.getCacheDir(), "beach.jpg"), 90, 160, Color.YELLOW);
        // Removed first, so the decode below can only succeed if this pick wrote the file.
        new File(PathConfig.imagePath).delete();
        ShadowActivity.IntentForResult toEditor = pick(select, photo);

        assertEquals(BackGroundEditActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        // 2005 is the request code the selection screen starts the editor with; the editor test
        // expects the same value back as its result code.
        assertEquals(2005, toEditor.requestCode);
        assertEquals(PathConfig.imagePath, toEditor.intent.getStringExtra("imagePath"));
        // Robolectric's MediaStore hands back a stand-in image, so only its being written is seen.
        assertNotNull(BitmapFactory.decodeFile(PathConfig.imagePath));

        // The colour button opens the swatch screen with a plain start, not one awaiting a result.
        select.colorButton.performClick();
        assertEquals(BGColorActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadablePickShowsTheToast() throws IOException {
        BGselectionActivity select = Robolectric.buildActivity(BGselectionActivity.class).setup().get();
        File notes = new File(select.getCacheDir(), "notes.txt");
        try (FileWriter out = new FileWriter(notes)) {
            out.write("not an image");
        }
        // Plain text given as the picked image leads to no next activity, so pick returns null and
        // only the toast shows.
        assertNull(pick(select, notes));
        assertEquals("This image is currepted, Please select other.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swatchStoresItsColourAndWritesItsImage() {
        BGColorActivity colors = Robolectric.buildActivity(BGColorActivity.class).setup().get();
        // The fifth swatch stores type "color" with its hex string as the path, then renders a
        // 400x600 image of that colour; the centre pixel (200, 300) is sampled.
        colors.colorView5.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(colors);
        assertEquals("color", prefs.getString("type", null));
        assertEquals("#ff6f00", prefs.getString("path", null));
        Bitmap written = BitmapFactory.decodeFile(PathConfig.imagePath);
        assertEquals(400, written.getWidth());
        assertEquals(600, written.getHeight());
        Host.assertColor(Color.parseColor("#ff6f00"), written.getPixel(200, 300));
        assertEquals(colors.getString(R.string.background_set_successfully_), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorTakesCropAndRotateAndSavesTheBackground() {
        // The editor is fed through the same imagePath the selection screen writes; 120x80 lets
        // crop and rotate be told apart by width alone.
        Host.photo(new File(PathConfig.imagePath), 120, 80, Color.MAGENTA);
        BackGroundEditActivity editor = Robolectric.buildActivity(BackGroundEditActivity.class,
                new Intent().putExtra("imagePath", PathConfig.imagePath)).setup().get();
        assertEquals(120, editor.demoView.bitmap.getWidth());

        editor.cropButton.performClick();
        // Dragging the crop frame's corner to the centre halves each side, so 120x80 becomes
        // 60x40.
        Host.<CropImageActivity>forResult(editor, crop -> {
            CropImageActivityTest.dragCornerToCentre(crop.findViewById(R.id.cropImageView));
            crop.findViewById(R.id.tvDoneCrop).performClick();
        });
        assertEquals(60, editor.demoView.bitmap.getWidth());
        // A quarter turn swaps the sides, so the 60x40 crop comes back 40 wide.
        editor.orientationButton.performClick();
        Host.<RotateImageActivity>forResult(editor, rotate -> {
            rotate.findViewById(R.id.ivLeft).performClick();
            rotate.saveButton.performClick();
        });
        assertEquals(40, editor.demoView.bitmap.getWidth());

        editor.saveImage.performClick();
        // Saving ends with the same 2005 code the selection screen used to start the editor, and
        // writes the 40-wide result to backgroundPath, a different file from the imagePath input.
        assertEquals(2005, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        assertEquals(40, BitmapFactory.decodeFile(PathConfig.backgroundPath).getWidth());
        assertEquals(editor.getString(R.string.background_set_successfully_), ShadowToast.getTextOfLatestToast());
    }
}
