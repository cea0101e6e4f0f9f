package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts

/**
 * What a thread list shows, as screens hand it to each other in arguments and saved state. Every
 * filter is optional; null means the filter is not set.
 */
data class Criteria(
    val query: String? = null,
    val tab: ExplorationCriteriaTab? = null,
    val groupId: Long? = null,
    val merchantId: Long? = null,
    val eventId: Long? = null,
    val userId: Long? = null,
    val onlyDiscussions: Boolean? = null,
    val onlyFeedback: Boolean? = null,
    val onlyVouchers: Boolean? = null,
    val onlyNonExpired: Boolean? = null,
    val whereabouts: ThreadListWhereabouts? = null,
    val onlyOnline: Boolean? = null,
    val activationDate: Long? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Every field is written in declaration order; a nullable field is a 0/1 presence flag followed
     * by its value, and enums go by name. CREATOR reads the same layout back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        writeEnum(dest, tab)
        writeLong(dest, groupId)
        writeLong(dest, merchantId)
        writeLong(dest, eventId)
        writeLong(dest, userId)
        writeBoolean(dest, onlyDiscussions)
        writeBoolean(dest, onlyFeedback)
        writeBoolean(dest, onlyVouchers)
        writeBoolean(dest, onlyNonExpired)
        writeEnum(dest, whereabouts)
        writeBoolean(dest, onlyOnline)
        writeLong(dest, activationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Criteria> = object : Parcelable.Creator<Criteria> {
            override fun createFromParcel(parcel: Parcel): Criteria = Criteria(
                query = parcel.readString(),
                tab = parcel.readNullableString()?.let { enumValueOf<ExplorationCriteriaTab>(it) },
                groupId = parcel.readNullableLong(),
                merchantId = parcel.readNullableLong(),
                eventId = parcel.readNullableLong(),
                userId = parcel.readNullableLong(),
                onlyDiscussions = parcel.readNullableBoolean(),
                onlyFeedback = parcel.readNullableBoolean(),
                onlyVouchers = parcel.readNullableBoolean(),
                onlyNonExpired = parcel.readNullableBoolean(),
                whereabouts = parcel.readNullableString()?.let { enumValueOf<ThreadListWhereabouts>(it) },
                onlyOnline = parcel.readNullableBoolean(),
                activationDate = parcel.readNullableLong(),
            )

            override fun newArray(size: Int): Array<Criteria?> = arrayOfNulls(size)
        }

        private fun writeEnum(dest: Parcel, value: Enum<*>?) {
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(value.name)
            }
        }

        private fun writeLong(dest: Parcel, value: Long?) {
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }

        private fun writeBoolean(dest: Parcel, value: Boolean?) {
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (value) 1 else 0)
            }
        }

        private fun Parcel.readNullableString(): String? = if (readInt() != 0) readString() else null

        private fun Parcel.readNullableLong(): Long? = if (readInt() != 0) readLong() else null

        private fun Parcel.readNullableBoolean(): Boolean? = if (readInt() != 0) readInt() != 0 else null
    }
}
