package unnamed;

import android.webkit.WebView;

import com.greedygame.core.network.model.responses.Ad;

/**
 * Stand-in for the GreedyGame ads SDK's HTML ad renderer. A renderer is not rebuilt here: nothing
 * is rendered, no view is returned and the listener hears that rendering failed.
 */
public final class WebViewRenderer {
    public static final WebViewRenderer INSTANCE = new WebViewRenderer();

    public WebView render(Ad ad, HtmlRenderListener listener) {
        listener.onRenderFailed("No HTML renderer is available");
        return null;
    }
}
