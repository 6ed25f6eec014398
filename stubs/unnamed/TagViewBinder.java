package unnamed;

import android.view.ViewGroup;

/** Stand-in for the GreedyGame ads SDK's binder of a native ad's views by their tags. */
public interface TagViewBinder {
    ViewGroup bindByTag(ViewGroup view);
}
