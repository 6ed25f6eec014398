package com.galdara.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** What the tests need of the host, Robolectric: a network, and screens started like Android does. */
public final class Host {
    private Host() {
    }

    /** Robolectric's own networks have no type names; these are Wi-Fi, up or down, and mobile, down. */
    public static void wifi(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
        // Mobile is always registered as DISCONNECTED here.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Set through reflection because newInstance has no parameter for the type name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Runs what the main thread has been handed, as Android's would. */
    public static void idle() {
        // The main looper is paused: posted work runs only when it is idled, so tests call this
        // after actions that post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets that many milliseconds pass on the main thread. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** An image of one colour. */
    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, so the image has exactly one colour.
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A JPEG photo of one colour, as a gallery or camera would leave it. */
    public static File photo(File file, int width, int height, int color) {
        Bitmap bitmap = bitmap(width, height, color);
        // Parent folders are made first, because FileOutputStream fails when they are missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // An IO failure fails the test rather than being declared.
            throw new AssertionError(e);
        }
        return file;
    }

    /** JPEG keeps colours to within a few steps. */
    public static void assertColor(int expected, int actual) {
        // Each channel may differ by up to 8 of 255. Alpha is not compared.
        Assert.assertEquals(Color.red(expected), Color.red(actual), 8);
        Assert.assertEquals(Color.green(expected), Color.green(actual), 8);
        Assert.assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }

    /** Runs each AsyncTask's background work at once, on the calling thread. */
    public static void directAsyncTasks() {
        // Only tasks started after this call are affected. Their result is still posted to the
        // main looper, so idle() delivers onPostExecute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the activity that intent names, as Android does, and returns it resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit; an
            // implicit one throws NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, with intent as the
            // activity's getIntent().
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the activity that from started for a result, lets user act on it, and hands its
     * result back to from, as Android does once it finishes.
     */
    public static <T extends Activity> T forResult(Activity from, Consumer<T> user) {
        // This removes the recorded start. It is null when from started nothing for a result,
        // which fails the next line.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        T child = start(started.intent);
        user.accept(child);
        // Finishing may post work, so the looper runs before the finishing check.
        idle();
        Assert.assertTrue(child.isFinishing());
        // The result reaches from's onActivityResult with the request code from's start was made
        // with.
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    /** The next activity that from started. */
    public static <T extends Activity> T next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * The device's photo gallery as apps see it: a picked photo's content Uri, its file path in
     * the MediaStore DATA column, and its bytes. Register it with
     * Robolectric.setupContentProvider(Host.Gallery.class, "media").
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so it must be set before the provider is queried. Every Uri maps to this one
         * photo.
         */
        public static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always exactly one row, whatever the Uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {photo.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
