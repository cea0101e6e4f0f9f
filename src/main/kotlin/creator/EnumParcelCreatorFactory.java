package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.apps.android.api.sync.base.Syncable$ErrorCode;

/**
 * Parcelable creator shared by the app's parcelable enums, told apart by kind: 20 reads a
 * Syncable$ErrorCode back from the constant name its writeToParcel writes.
 */
public final class EnumParcelCreatorFactory<T> implements Parcelable.Creator<T> {
    private final int kind;

    public EnumParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel parcel) {
        switch (kind) {
            case 20:
                return (T) Syncable$ErrorCode.valueOf(parcel.readString());
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        switch (kind) {
            case 20:
                return (T[]) new Syncable$ErrorCode[size];
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }
}
