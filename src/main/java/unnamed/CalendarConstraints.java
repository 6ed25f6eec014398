package unnamed;

import android.os.Parcelable;

/** Limits on the dates that can be picked. */
public final class CalendarConstraints {
    private CalendarConstraints() {
    }

    /** Decides whether a date, in milliseconds, can be picked. */
    public interface DateValidator extends Parcelable {
        /**
         * Implementations must be Parcelable, so they can be written into a Bundle.
         */
        boolean isValid(long date);
    }
}
