/*
 * Wraps a UnitClickSignal as a signal request and keeps the signal in a field, so that toRequest
 * can build the request body from it.
 */
package unnamed;

import com.greedygame.core.network.model.responses.SignalResponse;
import com.greedygame.core.signals.UnitClickSignal;

import kotlin.jvm.internal.Intrinsics;

public final class UnitClickSignalModel extends SignalRequest {

    public final UnitClickSignal signal;

    public UnitClickSignalModel(UnitClickSignal model, ResponseCallback<BaseSignal, SignalResponse> callback) {
        // The callback is handed up, so the response to this signal reaches it.
        super(model, callback);
        Intrinsics.checkNotNullParameter(model, "model");
        this.signal = model;
    }

    /**
     * Builds a fresh JsonRequestBody on each call from the stored signal, typed as
     * UnitClickSignal.
     */
    @Override
    public JsonRequestBody<BaseSignal> toRequest() {
        return new JsonRequestBody<>(this.signal, UnitClickSignal.class);
    }
}
