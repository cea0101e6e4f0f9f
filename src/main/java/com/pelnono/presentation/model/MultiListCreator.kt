/*
 * Rebuilds a MultiList from a parcel, field by field, in the order set by its writer. Each
 * nullable field is preceded by an int flag, where 0 means null and any other value means the
 * value follows.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts

/**
 * Read order must mirror the MultiList writer: whereabouts, flagged filter set, screen name,
 * flagged top display, criteria, tab set, flagged goToThreadId.
 */
class MultiListCreator : Parcelable.Creator<ExplorationDefinition.MultiList> {
    override fun createFromParcel(parcel: Parcel): ExplorationDefinition.MultiList {
        return ExplorationDefinition.MultiList(
            whereabouts = ThreadListWhereabouts.valueOf(parcel.readString()!!),
            filterSetType = when (parcel.readInt()) {
                0 -> null
                else -> FilterSetType.valueOf(parcel.readString()!!)
            },
            analyticsScreenName = parcel.readString()!!,
            topDisplay = when (parcel.readInt()) {
                0 -> null
                else -> TopDisplay.CREATOR.createFromParcel(parcel)
            },
            criteria = Criteria.CREATOR.createFromParcel(parcel),
            tabSetType = TabSetType.valueOf(parcel.readString()!!),
            goToThreadId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
        )
    }

    override fun newArray(size: Int): Array<ExplorationDefinition.MultiList?> {
        return arrayOfNulls(size)
    }
}
