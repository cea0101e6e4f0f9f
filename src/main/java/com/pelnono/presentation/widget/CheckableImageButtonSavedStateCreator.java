/*
 * Parcelable creator that rebuilds CheckableImageButton.SavedState from a parcel, handing the
 * class loader through when one is given.
 */
package com.pelnono.presentation.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableImageButtonSavedStateCreator implements Parcelable.ClassLoaderCreator {

    @Override
    public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
        return new CheckableImageButton.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(final int size) {
        // The array's runtime element type is SavedState, not Object.
        return new CheckableImageButton.SavedState[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Without a loader, null is passed through to SavedState.
        return new CheckableImageButton.SavedState(parcel, null);
    }
}
