package unnamed;

import android.content.Context;

/** Stand-in for the GreedyGame ads SDK's ad view as its presenters see it. */
public interface BaseView {
    Context getContext();

    Context getAppContext();
}
