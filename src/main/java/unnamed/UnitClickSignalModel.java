package unnamed;

import com.greedygame.core.network.model.responses.SignalResponse;
import com.greedygame.core.signals.UnitClickSignal;

public final class UnitClickSignalModel extends SignalRequest {

    public final UnitClickSignal signal;

    public UnitClickSignalModel(UnitClickSignal model, ResponseCallback<BaseSignal, SignalResponse> callback) {
        // The callback argument is dropped and null is passed up, so no response reaches the given
        // callback from here.
        super(model, null);
        yb0.d(model, "model");
        this.signal = model;
    }

    @Override
    public JsonRequestBody<BaseSignal> toRequest() {
        // Serializes with the concrete UnitClickSignal class so its own fields are written.
        return new JsonRequestBody<>(this.signal, UnitClickSignal.class);
    }
}
