package unnamed;

import android.view.View;

/** Shows a screen's root view. */
public final class ViewVisibilityHelper {
    private ViewVisibilityHelper() {
    }

    public static void apply(View view) {
        // Sets VISIBLE whatever the view was before, GONE included.
        view.setVisibility(View.VISIBLE);
    }
}
