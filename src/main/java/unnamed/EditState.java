package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The image being edited, shared by the editors and the crop and rotate screens they open: each
 * screen works on currentBitmap and leaves its result there.
 */
public final class EditState {
    /**
     * These fields are static: they last only as long as the process, and each screen sees
     * whatever the previous screen left here.
     */
    public static Bitmap currentBitmap;
    public static int screenWidth;
    public static int screenHeight;
    public static int initialSize;
    public static int targetSize;
    public static boolean saved;
    public static boolean isCropped;

    private EditState() {
    }

    /** The theme of the app's alert dialogs. */
    public static int getDialogTheme(Context context) {
        return android.R.style.Theme_Material_Light_Dialog_Alert;
    }
}
