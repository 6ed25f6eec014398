/*
 * Checks the two factory methods of Response: forSuccess keeps the exact result and cache entry
 * objects and reports success, and forError keeps the exact error and has no result or cache
 * entry.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

import org.junit.Test;

public class ResponseTest {
    @Test
    public void successCarriesResultAndCacheEntryAndErrorCarriesTheError() {
        Cache.Entry entry = new Cache.Entry();
        Response<String> success = Response.forSuccess("body", entry);
        assertTrue(success.isSuccess());
        // assertSame needs the very objects that were passed in, not equal copies.
        assertSame("body", success.result);
        assertSame(entry, success.cacheEntry);

        VolleyError error = new VolleyError("timeout");
        Response<String> failure = Response.forError(error);
        assertFalse(failure.isSuccess());
        assertSame(error, failure.error);
        assertNull(failure.result);
        assertNull(failure.cacheEntry);
    }
}
