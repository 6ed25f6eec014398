package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Finds the image Uri in a picker's result. */
public final class IntentUriResolver {
    private IntentUriResolver() {
    }

    /** The result's data, or else the first Uri of its clip data; null when it has neither. */
    public static Uri getUri(Activity activity, Intent result) {
        // result must not be null. getData wins when both are set; otherwise only the first clip
        // item is used.
        if (result.getData() != null) {
            return result.getData();
        }
        if (result.getClipData() != null && result.getClipData().getItemCount() > 0) {
            return result.getClipData().getItemAt(0).getUri();
        }
        return null;
    }
}
