/*
 * Enumerates connection failures, each carrying a negative int code, and lets them travel inside a
 * Parcel. writeToParcel writes only name(), and CREATOR reads that string back through valueOf.
 * The code is therefore never written to the parcel and comes back from the matching constant.
 */
package ml.seebapppp.sibbet.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>ErrorCodes</h1>
 * Custom connection errors solution.
 */
@SuppressLint("ParcelCreator")
public enum ErrorCodes implements Parcelable {

    SocketTimeOut(-1),

    ConnectionFailed(-2);


    public static final Parcelable.Creator CREATOR = new Creator();

    private final int code;

    ErrorCodes(int i) {
        this.code = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A null or unrecognised name makes valueOf throw, so this only reads parcels written
            // by writeToParcel above with the same constant names.
            return ErrorCodes.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new ErrorCodes[i];
        }

    }
}
