package unnamed;

import com.greedygame.core.network.model.responses.Ad;

/** Stand-in for the GreedyGame ads SDK's presenter: it keeps its view and the ad it presents. */
public abstract class BasePresenter {
    public final BaseView baseView;
    public Ad ad;

    public BasePresenter(BaseView baseView) {
        this.baseView = baseView;
    }

    public abstract BaseView getView();

    public abstract void onFocusChanged(boolean canRequestFocus);
}
