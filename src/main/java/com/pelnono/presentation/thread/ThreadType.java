/*
 * Maps thread kinds to numeric type ids, looks a kind up from its id, and parcels each kind as its
 * constant name.
 */
package com.pelnono.presentation.thread;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;

import threads.ThreadEnumCreator;

public enum ThreadType implements Parcelable {
    DEAL(1L), VOUCHER(2L), DISCUSSION(3L), FEEDBACK(4L), REFERRAL_OFFER(5L);

    public static final Creator<ThreadType> CREATOR = new ThreadEnumCreator(11);
    public final long typeId;

    ThreadType(long typeId) {
        this.typeId = typeId;
    }

    /**
     * Linear scan over the five constants; an id with no match, such as 0 or 6, throws
     * IllegalArgumentException rather than returning null.
     */
    public static ThreadType fromId(long typeId) {
        for (ThreadType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown thread type id " + typeId);
    }

    public final boolean isDealOrVoucher() {
        // True only for DEAL and VOUCHER; a new two-element list is built on each call.
        return CollectionsKt.listOf(new ThreadType[]{DEAL, VOUCHER}).contains(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
