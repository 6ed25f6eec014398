package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to launch an {@link IntentSender}, with an optional fill-in intent and flags.
 * Instances can be created with the {@link Builder}.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {
    /**
     * Restores requests written by writeToParcel, reading fields in the same order.
     */
    public static final Creator<IntentSenderRequest> CREATOR =
            new Creator<IntentSenderRequest>() {
                @Override
                public IntentSenderRequest createFromParcel(Parcel in) {
                    return new IntentSenderRequest(in);
                }

                @Override
                public IntentSenderRequest[] newArray(int size) {
                    return new IntentSenderRequest[size];
                }
            };

    /**
     * Retrieves the {@link IntentSender}.
     */
    public IntentSender getIntentSender() {
        return mIntentSender;
    }

    /**
     * Retrieves the fill-in intent.
     */
    public Intent getFillInIntent() {
        return mFillInIntent;
    }

    /**
     * Retrieves the flags values.
     */
    public int getFlagsValues() {
        return mFlagsValues;
    }

    /**
     * Retrieves the flags mask.
     */
    public int getFlagsMask() {
        return mFlagsMask;
    }

    public final IntentSender mIntentSender;
    public final Intent mFillInIntent;
    public final int mFlagsMask;
    public final int mFlagsValues;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No argument is checked here; the fill-in intent may be null and flags default to zero when
     * built through the Builder without setFlags.
     */
    public IntentSenderRequest(
            IntentSender intentSender,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues
    ) {
        mIntentSender = intentSender;
        mFillInIntent = fillInIntent;
        mFlagsMask = flagsMask;
        mFlagsValues = flagsValues;
    }

    public IntentSenderRequest(Parcel in) {
        // Read order must match writeToParcel exactly: sender, fill-in intent, mask, then values.
        mIntentSender = in.readParcelable(IntentSender.class.getClassLoader());
        mFillInIntent = in.readParcelable(Intent.class.getClassLoader());
        mFlagsMask = in.readInt();
        mFlagsValues = in.readInt();
    }

    /**
     * A builder for {@link IntentSenderRequest} instances.
     */
    public static final class Builder {
        public IntentSender mIntentSender;
        public Intent mFillInIntent;
        public int mFlagsValues;
        public int mFlagsMask;

        /**
         * Constructs a builder for creating an {@link IntentSenderRequest}.
         *
         * @param intentSender the {@link IntentSender} to launch
         */
        public Builder(IntentSender intentSender) {
            mIntentSender = intentSender;
        }

        /**
         * Set the desired fill-in intent.
         */
        public Builder setFillInIntent(Intent fillInIntent) {
            mFillInIntent = fillInIntent;
            return this;
        }

        /**
         * Set the desired flags values and mask.
         */
        public Builder setFlags(int values, int mask) {
            mFlagsValues = values;
            mFlagsMask = mask;
            return this;
        }

        /**
         * Build the constructed {@link IntentSenderRequest}.
         */
        public IntentSenderRequest build() {
            // Note the constructor takes mask before values, the reverse of setFlags.
            return new IntentSenderRequest(
                    mIntentSender,
                    mFillInIntent,
                    mFlagsMask,
                    mFlagsValues
            );
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null fill-in intent is written as null and read back as null.
        dest.writeParcelable(mIntentSender, flags);
        dest.writeParcelable(mFillInIntent, flags);
        dest.writeInt(mFlagsMask);
        dest.writeInt(mFlagsValues);
    }
}
