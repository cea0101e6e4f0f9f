/*
 * Restores an EmptyView.Type by looking up the name string read from the parcel, and makes typed
 * arrays of it.
 */
package com.pelnono.apps.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyViewTypeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return EmptyView.Type.valueOf(source.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmptyView.Type[size];
    }
}
