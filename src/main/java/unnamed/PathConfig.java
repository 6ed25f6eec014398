package unnamed;

import android.os.Environment;

import java.io.File;

/** The app's image files, all in one folder on external storage. */
public final class PathConfig {
    /**
     * This is shared external storage, so files here need the storage permissions, and
     * prepareStorage must have made the folder first.
     */
    public static final String folder =
            new File(Environment.getExternalStorageDirectory(), "CubePhotoLiveWallpaper").getPath();
    /** A picked or photographed face on its way through the image editor. */
    public static final String tempPhotoPath = folder + "/temp_photo.jpg";
    /** The image editor's result, which replaces the face it was given. */
    public static final String outputPath = tempPhotoPath;
    /** A picked background on its way to the background editor. */
    public static final String imagePath = folder + "/image.jpg";
    /** The background the wallpaper shows. */
    public static final String backgroundPath = folder + "/background.jpg";

    private PathConfig() {
    }
}
