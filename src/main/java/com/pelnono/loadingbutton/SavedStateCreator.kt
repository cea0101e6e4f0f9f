/*
 * Rebuilds LoadingButton.SavedState from a parcel on the restore path and creates empty arrays of
 * it.
 */
package com.pelnono.loadingbutton

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<LoadingButton.SavedState> {
    override fun createFromParcel(source: Parcel): LoadingButton.SavedState {
        return LoadingButton.SavedState(source)
    }

    override fun newArray(size: Int): Array<LoadingButton.SavedState?> {
        return arrayOfNulls(size)
    }
}
