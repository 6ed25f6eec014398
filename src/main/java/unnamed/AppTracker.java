package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The app's file helpers: faces kept in preferences, picked images' paths and the app folder. */
public final class AppTracker {
    private AppTracker() {
    }

    /** A face as kept in preferences: Base64 of the image compressed as JPEG. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the face as close as JPEG allows. JPEG has no alpha, so transparent
        // parts are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The face that encodeBitmap kept, or null when the text holds no image. */
    public static Bitmap decodeBitmap(String encoded) {
        // Base64.decode throws IllegalArgumentException on text that is not Base64.
        // decodeByteArray returns null for bytes that are not an image.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The file path of a picked image: the MediaStore DATA column for a content Uri, the path of a
     * file Uri; null when there is none.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A file Uri already carries its path, so only other schemes go to the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. query may return null, and getColumnIndexOrThrow
        // throws when the provider has no DATA column.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getFilePathFromUri(context, uri);
    }

    /** Makes the app folder that PathConfig's files live in. */
    public static void prepareStorage() {
        // mkdirs returns false when the folder already exists or cannot be made. The result is not
        // checked.
        new File(PathConfig.folder).mkdirs();
    }

    /** Run before the app's file reads and writes: readies the app folder. */
    public static void track() {
        prepareStorage();
    }

    /** The same as track. */
    public static void trackEvent() {
        prepareStorage();
    }
}
