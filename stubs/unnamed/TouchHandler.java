package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Stand-in for the renderer library's touch handler, which turns the scene under a finger. A
 * renderer is not rebuilt: it is attached to a context, takes touches and is detached, and turns
 * nothing.
 */
public class TouchHandler {
    public Context context;

    public void attach(Context context) {
        this.context = context;
    }

    public void handleTouch(MotionEvent event) {
    }

    public void detach() {
        context = null;
    }
}
