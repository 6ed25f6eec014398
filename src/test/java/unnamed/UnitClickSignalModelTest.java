/*
 * Checks that UnitClickSignalModel turns its signal into a request body that holds that same
 * signal and is typed with its concrete class, UnitClickSignal, not BaseSignal, and that it keeps
 * the exact callback it was given.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import com.greedygame.core.network.model.responses.SignalResponse;
import com.greedygame.core.signals.UnitClickSignal;

import org.junit.Test;

public class UnitClickSignalModelTest {
    @Test
    public void requestBodyIsTheConcreteSignalAndTheCallbackIsKept() {
        UnitClickSignal signal = new UnitClickSignal("unit");
        ResponseCallback<BaseSignal, SignalResponse> callback = new ResponseCallback<BaseSignal, SignalResponse>() { };
        UnitClickSignalModel model = new UnitClickSignalModel(signal, callback);
        JsonRequestBody<BaseSignal> body = model.toRequest();
        assertSame(signal, body.body);
        assertSame(UnitClickSignal.class, body.type);
        assertSame(callback, model.callback);
    }
}
