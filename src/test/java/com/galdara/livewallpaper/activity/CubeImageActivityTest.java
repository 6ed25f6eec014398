/*
 * Exercises the screen where each of six cube faces gets a photo: picking from the gallery or the
 * camera, editing in ImageEditActivity, storing the result as an encoded bitmap under "imgN" with
 * a "defalt_imgN" flag, and filling empty faces from the chosen ones when leaving. Faces live in
 * default preferences, which both the tests and the activity read and write, and the editor runs
 * through Host.forResult so its result reaches the cube screen. The camera permission is granted
 * in setUp, and only the permission test denies it.
 */
package com.galdara.livewallpaper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.galdara.livewallpaper.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppTracker;
import unnamed.PathConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeImageActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.wifi(true);
        Host.directAsyncTasks();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Granted up front so opening the screen does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private CubeImageActivity open() {
        return Robolectric.buildActivity(CubeImageActivity.class).setup().get();
    }

    /** Picks source (0 gallery, 1 camera) for a face and returns what the screen then starts. */
    private ShadowActivity.IntentForResult choose(CubeImageActivity cube, int face, int source) {
        // Slot 0 is a placeholder so face numbers 1 to 6 index the view ids directly.
        cube.findViewById(new int[] {0, com.galdara.livewallpaper.R.id.photo_image1, com.galdara.livewallpaper.R.id.photo_image2,
                com.galdara.livewallpaper.R.id.photo_image3, com.galdara.livewallpaper.R.id.photo_image4,
                com.galdara.livewallpaper.R.id.photo_image5, com.galdara.livewallpaper.R.id.photo_image6}[face]).performClick();
        // Takes the latest dialog, so it relies on the face tap having just opened the source
        // list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return shadowOf(cube).getNextStartedActivityForResult();
    }

    /** Runs the image editor the cube screen started, saves, and hands its result back. */
    private void editAndSave(CubeImageActivity cube) {
        // Only valid after an accepted pick or shot, since only then has the cube screen started
        // the editor.
        Host.<ImageEditActivity>forResult(cube, editor -> editor.saveView.performClick());
    }

    @Test
    public void galleryFaceIsEditedStoredAndShownAgain() {
        CubeImageActivity cube = open();
        // Even before any pick, opening the screen leaves face 1 flagged false yet holding a
        // non-empty stored image.
        assertFalse(prefs.getBoolean("defalt_img1", true));
        assertTrue(prefs.getString("img1", "").length() > 0);

        ShadowActivity.IntentForResult pick = choose(cube, 2, 0);
        // 1001 is the request code the gallery pick uses here.
        assertEquals(1001, pick.requestCode);
        File photo = Host.photo(new File(cube.getCacheDir(), "picked.jpg"), 200, 100, Color.RED);
        // A file URI comes back as the picked image; 200x100 is not square, so the edit to a
        // display-wide square shows in the stored size.
        shadowOf(cube).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editAndSave(cube);

        // Faces are stored as squares the width of the display; decoding the stored string and
        // sampling the centre shows the red photo filled it.
        int side = cube.getResources().getDisplayMetrics().widthPixels;
        assertTrue(prefs.getBoolean("defalt_img2", false));
        Bitmap face = AppTracker.decodeBitmap(prefs.getString("img2", ""));
        assertEquals(side, face.getWidth());
        Host.assertColor(Color.RED, face.getPixel(side / 2, side / 2));
        // No file is left at tempPhotoPath once the face is stored.
        assertFalse(new File(PathConfig.tempPhotoPath).exists());

        // A new screen loads face 2 from preferences into its image view at full display size.
        Bitmap shown = ((BitmapDrawable) open().photoImage2.getDrawable()).getBitmap();
        assertEquals(side, shown.getHeight());
    }

    @Test
    public void cameraFaceIsEditedAndStored() {
        CubeImageActivity cube = open();
        ShadowActivity.IntentForResult shot = choose(cube, 5, 1);
        // The camera intent carries its target file in the "output" extra; the test writes the
        // photo there itself and returns OK with no data, as a camera app would.
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra("output");
        Host.photo(new File(output.getPath()), 300, 300, Color.BLUE);
        shadowOf(cube).receiveResult(shot.intent, Activity.RESULT_OK, null);
        editAndSave(cube);
        assertTrue(prefs.getBoolean("defalt_img5", false));
        assertEquals(cube.getResources().getDisplayMetrics().widthPixels, AppTracker.decodeBitmap(prefs.getString("img5", "")).getWidth());
    }

    /** Sets exactly the given faces, face N holding the text "faceN". */
    private void setFaces(int... faces) {
        // Every face is cleared first, so faces not listed end up empty and unflagged.
        SharedPreferences.Editor editor = prefs.edit();
        for (int face = 1; face <= 6; face++) {
            editor.putBoolean("defalt_img" + face, false).putString("img" + face, "");
        }
        for (int face : faces) {
            editor.putBoolean("defalt_img" + face, true).putString("img" + face, "face" + face);
        }
        editor.commit();
    }

    /**
     * Fails if any face is still unflagged, then returns the six stored strings in face order.
     */
    private String[] faces() {
        String[] faces = new String[6];
        for (int face = 1; face <= 6; face++) {
            assertTrue(prefs.getBoolean("defalt_img" + face, false));
            faces[face - 1] = prefs.getString("img" + face, "");
        }
        return faces;
    }

    @Test
    public void doneWithSomeFacesAsksAndYesFillsTheRest() {
        String red = AppTracker.encodeBitmap(Host.bitmap(8, 8, Color.RED));
        String blue = AppTracker.encodeBitmap(Host.bitmap(8, 8, Color.BLUE));
        // Only faces 1 and 2 are set, with real encoded bitmaps, and "isupdate" is false.
        prefs.edit().putBoolean("isupdate", false).putBoolean("defalt_img1", true).putString("img1", red)
                .putBoolean("defalt_img2", true).putString("img2", blue).commit();
        CubeImageActivity cube = open();
        cube.doneButton.performClick();
        // Confirming the prompt fills faces 3 to 6 by repeating the set ones in turn, finishes the
        // screen and starts it again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertArrayEquals(new String[] {red, blue, red, blue, red, blue}, faces());
        assertTrue(cube.isFinishing());
        assertEquals(CubeImageActivity.class.getName(), shadowOf(cube).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksOnlyForOneToFiveFacesAndCancelLeavesThemEmpty() {
        CubeImageActivity cube = open();
        // Faces change after the screen opened, so the back check reads preferences when pressed;
        // with all six set, back finishes with no prompt.
        setFaces(1, 2, 3, 4, 5, 6);
        cube.onBackPressed();
        assertTrue(cube.isFinishing());

        cube = open();
        setFaces(3);
        // With one face set the prompt appears and the screen stays open.
        cube.onBackPressed();
        assertFalse(cube.isFinishing());
        // Declining still closes the screen but fills nothing, so face 1 stays unflagged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(cube.isFinishing());
        assertFalse(prefs.getBoolean("defalt_img1", false));
    }

    @Test
    public void emptyFacesRepeatTheSetOnes() {
        CubeImageActivity cube = open();
        // With faces 1 to n set, face k copies face ((k - 1) mod n) + 1; for n = 4, faces 5 and 6
        // take faces 1 and 2.
        String[][] patterns = {
                {"face1", "face1", "face1", "face1", "face1", "face1"},
                {"face1", "face2", "face1", "face2", "face1", "face2"},
                {"face1", "face2", "face3", "face1", "face2", "face3"},
                {"face1", "face2", "face3", "face4", "face1", "face2"},
                {"face1", "face2", "face3", "face4", "face5", "face1"}};
        for (int set = 1; set <= 5; set++) {
            setFaces(java.util.stream.IntStream.rangeClosed(1, set).toArray());
            // The faces are recounted before each fill, after setFaces has rewritten them
            // underneath the screen.
            cube.countSelectedImages();
            cube.fillRandomImages();
            assertArrayEquals(patterns[set - 1], faces());
        }
        // With a gap, each empty face copies one of the set faces.
        setFaces(2, 5);
        cube.countSelectedImages();
        cube.fillRandomImages();
        String[] faces = faces();
        // Indices 0, 2, 3 and 5 are faces 1, 3, 4 and 6, the empty ones.
        for (int face : new int[] {0, 2, 3, 5}) {
            assertTrue(faces[face], faces[face].equals("face2") || faces[face].equals("face5"));
        }
    }

    @Test
    public void cancelledOrUnreadablePickStoresNothing() throws IOException {
        CubeImageActivity cube = open();
        ShadowActivity.IntentForResult pick = choose(cube, 1, 0);
        // A cancelled pick starts no editor and shows no toast, which the count of two toasts at
        // the end depends on.
        shadowOf(cube).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(cube).getNextStartedActivityForResult());

        pick = choose(cube, 1, 0);
        // An OK result without data counts as an unreadable image and shows the toast.
        shadowOf(cube).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals(null, shadowOf(cube).getNextStartedActivityForResult());
        assertTrue(ShadowToast.showedToast(cube.getString(com.galdara.livewallpaper.R.string.this_image_is_currented_please_select_other_)));

        pick = choose(cube, 1, 0);
        File notAnImage = new File(cube.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        // Bytes that do not decode as an image are refused too, giving the second toast.
        shadowOf(cube).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        assertEquals(null, shadowOf(cube).getNextStartedActivityForResult());
        assertEquals(2, ShadowToast.shownToastCount());
        // None of the three attempts stored face 1.
        assertFalse(prefs.getBoolean("defalt_img1", false));
    }

    @Test
    public void aFaceChosenBeforeTheScreenIsRecreatedStillGetsItsPhoto() {
        // The controller is kept so the same activity can be recreated while the camera is out.
        ActivityController<CubeImageActivity> controller = Robolectric.buildActivity(CubeImageActivity.class).setup();
        ShadowActivity.IntentForResult shot = choose(controller.get(), 3, 1);
        Host.photo(new File(((Uri) shot.intent.getParcelableExtra("output")).getPath()), 300, 300, Color.BLUE);
        // The result reaches the recreated instance, so which face was being chosen has to survive
        // recreation for face 3 to be set.
        CubeImageActivity cube = controller.recreate().get();
        shadowOf(cube).receiveResult(shot.intent, Activity.RESULT_OK, null);
        editAndSave(cube);
        assertTrue(prefs.getBoolean("defalt_img3", false));
        int side = cube.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, ((BitmapDrawable) cube.photoImage3.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void asksForTheCameraUnlessARationaleIsDue() {
        // With the permission denied and no rationale due, opening the screen requests CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CubeImageActivity cube = open();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(cube).getLastRequestedPermission().requestedPermissions);

        // Once a rationale is due, the screen shows a toast instead of requesting.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        cube = open();
        assertEquals(null, shadowOf(cube).getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Camera permission needed"));
    }
}
