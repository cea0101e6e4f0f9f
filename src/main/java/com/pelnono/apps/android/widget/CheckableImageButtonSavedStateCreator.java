/*
 * Rebuilds a CheckableImageButton.SavedState by reading the superclass state through its
 * constructor and then the checked flag from the next int.
 */
package com.pelnono.apps.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableImageButtonSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        CheckableImageButton.SavedState state = new CheckableImageButton.SavedState(source);

        boolean output = false;
        // Any nonzero int counts as checked, so 1 gives true and 0 gives false.
        if (source.readInt() != 0) {
            output = true;
        }

        state.checked = output;

        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new CheckableImageButton.SavedState[size];
    }
}
