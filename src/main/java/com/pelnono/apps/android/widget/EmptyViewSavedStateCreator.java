/*
 * Rebuilds an EmptyView.SavedState from a parcel in a fixed order: superclass state, then the
 * type, then the visibility int; the writer must use the same order.
 */
package com.pelnono.apps.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyViewSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        EmptyView.SavedState state = new EmptyView.SavedState(source);
        // Reads the type with the Type class's own loader so its creator can be found.
        state.setType((EmptyView.Type) source.readParcelable(EmptyView.Type.class.getClassLoader()));
        state.setVisibility(source.readInt());

        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmptyView.SavedState[size];
    }
}
