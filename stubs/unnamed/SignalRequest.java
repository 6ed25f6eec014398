package unnamed;

import com.greedygame.core.network.model.responses.SignalResponse;

/**
 * Stand-in for the GreedyGame ads SDK's request that sends a signal: it keeps the signal and the
 * callback that its response goes to, and each kind of signal makes its own request body.
 */
public abstract class SignalRequest {
    public final BaseSignal signal;
    public final ResponseCallback<BaseSignal, SignalResponse> callback;

    public SignalRequest(BaseSignal signal, ResponseCallback<BaseSignal, SignalResponse> callback) {
        this.signal = signal;
        this.callback = callback;
    }

    public abstract JsonRequestBody<BaseSignal> toRequest();
}
