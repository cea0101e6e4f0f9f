/*
 * Pairs a reminder option with a selected flag and an optional date in milliseconds, and moves it
 * through Android parcels. Equality and hashing cover all three fields. writeToParcel writes them
 * in a fixed order, and whatever reads through CREATOR has to follow that same order.
 */
package com.pelnono.presentation.thread.reminder

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import reminder.ReminderOption

class SelectableReminderOption(
    val selected: Boolean,
    val dateInMilliseconds: Long?,
    val option: ReminderOption,
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableReminderOption> =
            ParcelCreatorFactory<SelectableReminderOption>(27)
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false, so a
        // selected option starts the hash at 1231.
        var result = if (selected) 1231 else 1237
        result = 31 * result + (dateInMilliseconds?.hashCode() ?: 0)
        result = 31 * result + option.hashCode()
        return result

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (selected) 1 else 0)
        // A null date becomes a single 0 marker, and a present date becomes marker 1 followed by
        // the long, so a reader must check the marker before reading a long.
        if (dateInMilliseconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(dateInMilliseconds)
        }
        // The option is stored only as its name string.
        out.writeString(option.name)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SelectableReminderOption -> false
        selected != other.selected -> false
        dateInMilliseconds != other.dateInMilliseconds -> false
        option != other.option -> false
        else -> true
    }

    override fun toString(): String = "SelectableReminderOption(selected=$selected, dateInMilliseconds=$dateInMilliseconds, option=$option)"
}
