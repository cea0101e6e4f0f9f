/*
 * Rebuilds a SingleList in the same order MultiListCreator uses, stopping after criteria because a
 * single list has no tab set or thread id to read.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.model.FilterSetType
import app.model.ThreadListWhereabouts

class SingleListCreator : Parcelable.Creator<ExplorationDefinition.SingleList> {
    override fun createFromParcel(parcel: Parcel): ExplorationDefinition.SingleList {
        return ExplorationDefinition.SingleList(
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
            criteria = Criteria.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<ExplorationDefinition.SingleList?> {
        return arrayOfNulls(size)
    }
}
