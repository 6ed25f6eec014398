package unnamed;

import android.view.ViewGroup;

/** Stand-in for the GreedyGame ads SDK's binder of a native ad's views by a template. */
public interface TemplateBinder {
    ViewGroup bindByTemplate(ViewGroup view);
}
