/*
 * Three-state status of a response that can be sent in a Parcel. Each value is written as its name
 * and rebuilt with valueOf in CREATOR, so the writing and reading sides must agree on the constant
 * names.
 */
package ml.seebapppp.sibbet.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>ResponseStatus</h1>
 * Status of a response: success, error or loading.
 */
@SuppressLint("ParcelCreator")
public enum ResponseStatus implements Parcelable {
    SUCCESS,
    ERROR,
    LOADING;

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        // 0 declares that the parcelled form holds no file descriptors, since only a string is
        // written.
        return 0;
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
            // A null or unknown name makes valueOf throw instead of returning a default status.
            return ResponseStatus.valueOf(in.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new ResponseStatus[i];
        }
    }
}
