/*
 * Describes which list screen to open: either one list (SingleList) or a tabbed set of lists
 * (MultiList). Both share the four abstract properties, but each subclass carries its own CREATOR
 * and parcel layout. The parent has no CREATOR, so restoring one from a Parcel relies on the
 * writer recording the concrete class, as writeParcelable does. Within each subclass,
 * writeToParcel and createFromParcel must list fields in the same order.
 */
package com.pelnono.presentation.model

import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import android.os.Parcel
import android.os.Parcelable

/**
 * Code holding an ExplorationDefinition can read criteria, whereabouts, topDisplay and
 * analyticsScreenName without checking which subclass it has. The extra fields, such as
 * tabSetType, are only reachable after a type check.
 */
sealed class ExplorationDefinition : Parcelable {
    abstract val analyticsScreenName: String
    abstract val criteria: Criteria
    abstract val topDisplay: TopDisplay?
    abstract val whereabouts: ThreadListWhereabouts

    /**
     * As a data class with no overrides, its equals and hashCode are generated from these five
     * constructor properties.
     */
    data class SingleList(
        override val whereabouts: ThreadListWhereabouts,
        val filterSetType: FilterSetType?,
        override val analyticsScreenName: String,
        override val topDisplay: TopDisplay?,
        override val criteria: Criteria,
    ) : ExplorationDefinition() {
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SingleList> = object : Parcelable.Creator<SingleList> {
                // The read order is whereabouts name, flagged filterSetType name, screen name,
                // flagged topDisplay, then criteria. A null required string throws from !!.
                override fun createFromParcel(parcel: Parcel): SingleList = with(parcel) {
                    SingleList(
                        whereabouts = enumValueOf(readString()!!),
                        filterSetType = if (readInt() != 0) enumValueOf<FilterSetType>(readString()!!) else null,
                        analyticsScreenName = readString()!!,
                        topDisplay = if (readInt() != 0) TopDisplay.CREATOR.createFromParcel(this) else null,
                        criteria = Criteria.CREATOR.createFromParcel(this),
                    )
                }

                override fun newArray(size: Int): Array<SingleList?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(whereabouts.name)
            // filterSetType is stored as a presence int followed by the enum name. null writes
            // just 0, and a value writes 1 and then its name.
            if (filterSetType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(filterSetType.name)
            }
            dest.writeString(analyticsScreenName)
            if (topDisplay == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                topDisplay.writeToParcel(dest, flags)
            }
            criteria.writeToParcel(dest, flags)
        }
    }

    /**
     * The first five fields use the same wire layout as SingleList. tabSetType and goToThreadId
     * are then appended, so the two layouts cannot be read with each other's CREATOR.
     */
    data class MultiList(
        override val whereabouts: ThreadListWhereabouts,
        val filterSetType: FilterSetType?,
        override val analyticsScreenName: String,
        override val topDisplay: TopDisplay?,
        override val criteria: Criteria,
        val tabSetType: TabSetType,
        val goToThreadId: Long?
    ) : ExplorationDefinition() {
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MultiList> = object : Parcelable.Creator<MultiList> {
                override fun createFromParcel(parcel: Parcel): MultiList = with(parcel) {
                    MultiList(
                        whereabouts = enumValueOf(readString()!!),
                        filterSetType = if (readInt() != 0) enumValueOf<FilterSetType>(readString()!!) else null,
                        analyticsScreenName = readString()!!,
                        topDisplay = if (readInt() != 0) TopDisplay.CREATOR.createFromParcel(this) else null,
                        criteria = Criteria.CREATOR.createFromParcel(this),
                        tabSetType = enumValueOf(readString()!!),
                        goToThreadId = if (readInt() != 0) readLong() else null,
                    )
                }

                override fun newArray(size: Int): Array<MultiList?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(whereabouts.name)
            if (filterSetType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(filterSetType.name)
            }
            dest.writeString(analyticsScreenName)
            if (topDisplay == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                topDisplay.writeToParcel(dest, flags)
            }
            criteria.writeToParcel(dest, flags)
            // tabSetType is required and written by name with no flag, so the reader's !! and
            // enumValueOf expect a constant name here.
            dest.writeString(tabSetType.name)
            if (goToThreadId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(goToThreadId)
            }
        }

        /**
         * Compares all seven constructor properties, the same set a generated data-class equals
         * would cover.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MultiList) return false

            if (whereabouts != other.whereabouts) return false
            if (filterSetType != other.filterSetType) return false
            if (analyticsScreenName != other.analyticsScreenName) return false
            if (topDisplay != other.topDisplay) return false
            if (criteria != other.criteria) return false
            if (tabSetType != other.tabSetType) return false
            if (goToThreadId != other.goToThreadId) return false

            return true
        }
        
        /**
         * Uses the same seven properties as equals, so MultiList instances that are equal always
         * share a hash. A null property contributes 0.
         */
        override fun hashCode(): Int {
            var result = whereabouts.hashCode()
            result = 31 * result + (filterSetType?.hashCode() ?: 0)
            result = 31 * result + analyticsScreenName.hashCode()
            result = 31 * result + (topDisplay?.hashCode() ?: 0)
            result = 31 * result + criteria.hashCode()
            result = 31 * result + tabSetType.hashCode()
            result = 31 * result + (goToThreadId?.hashCode() ?: 0)
            return result
        }
    }
}
