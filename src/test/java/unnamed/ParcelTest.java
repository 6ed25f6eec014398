/*
 * Checks that LongBound and IntentSenderRequest write themselves to an Android Parcel and read
 * back with their values intact, and that LongBound.of(1000) accepts 1000 but not 999.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T> T throughParcel(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds to the start so that the creator reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void longBoundAcceptsFromItsValueOnAndSurvivesAParcel() {
        // A bound of 1000 accepts values from 1000 up; 999 lies just below it and must be
        // rejected.
        LongBound bound = LongBound.of(1000);
        assertTrue(bound.isValid(1000));
        assertFalse(bound.isValid(999));
        assertEquals(bound, throughParcel(bound, LongBound.CREATOR));
    }

    @Test
    public void intentSenderRequestKeepsFillInIntentAndFlagsThroughAParcel() {
        // Robolectric's IntentSenders cannot be parcelled, so the request has none.
        IntentSenderRequest request = new IntentSenderRequest.Builder(null)
                .setFillInIntent(new Intent("fill")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK, 0xff0000).build();
        // The flag values and the mask are checked separately, so a swap of the two would fail.
        IntentSenderRequest copy = throughParcel(request, IntentSenderRequest.CREATOR);
        assertEquals("fill", copy.getFillInIntent().getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, copy.getFlagsValues());
        assertEquals(0xff0000, copy.getFlagsMask());
    }
}
