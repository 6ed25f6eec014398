package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the GreedyGame ads SDK's link opener: hands a URL to the system's viewer. */
public final class UrlOpener {
    public static final UrlOpener INSTANCE = new UrlOpener();

    public void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
