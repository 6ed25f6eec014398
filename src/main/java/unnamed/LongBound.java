/*
 * Date validator that accepts any timestamp at or after a fixed lower bound. Only that long is
 * written to a Parcel, and CREATOR rebuilds an equal instance from it. equals and hashCode also
 * depend on that value alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LongBound implements CalendarConstraints.DateValidator {

    public final long value;

    public static final Parcelable.Creator<LongBound> CREATOR = new Parcelable.Creator<LongBound>() {
        @Override
        public LongBound createFromParcel(Parcel in) {
            return new LongBound(in.readLong());
        }

        @Override
        public LongBound[] newArray(int size) {
            return new LongBound[size];
        }
    };

    public LongBound(long value) {
        this.value = value;
    }

    public static LongBound of(long val) {
        return new LongBound(val);
    }

    @Override
    public boolean isValid(long t) {
        // The bound is inclusive: with a value of 1000, 1000 is accepted and 999 is rejected.
        return t >= value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LongBound)) return false;

        final LongBound bound = (LongBound) o;
        return value == bound.value;

    }

    @Override
    public int hashCode() {
        // Hashes the single boxed value, so instances that are equal under equals get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{value});
    }
}
