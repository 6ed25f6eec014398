/*
 * Checks that PluginParam.fromJson reads the label, class_name and optional parameter keys into
 * its fields, leaves pluginParameter null when parameter is absent, and throws JSONException when
 * class_name is missing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginParamTest {
    @Test
    public void readsItsPropertiesAndFailsOnAMissingRequiredOne() throws JSONException {
        PluginParam param = new PluginParam();
        param.fromJson(new JSONObject("{\"label\":\"Share\",\"class_name\":\"a.b.Share\",\"parameter\":\"x=1\"}"));
        assertEquals("Share", param.label);
        assertEquals("a.b.Share", param.className);
        assertEquals("x=1", param.pluginParameter);

        PluginParam optional = new PluginParam();
        optional.fromJson(new JSONObject("{\"label\":\"Share\",\"class_name\":\"a.b.Share\"}"));
        assertNull(optional.pluginParameter);

        // Only class_name is missing here, so the failure shows that fromJson requires that key.
        assertThrows(JSONException.class, () -> new PluginParam().fromJson(new JSONObject("{\"label\":\"Share\"}")));
    }
}
