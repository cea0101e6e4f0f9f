/*
 * Holds two flags, whether tips should be shown and whether the check for them has completed, as a
 * parcelable value. Equality, hashing and toString cover both flags, and the parcel stores each
 * one as an int.
 */
package com.pelnono.apps.android.presentation.submissionform.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

/**
 * This value object tells whether tips can be displayed
 *
 * @param shouldDisplayTips flag indicating if tips should be shown or not
 * @param isCallDone flag indicating if the check has been made
 */
public final class ShouldDisplayTips implements Parcelable {

    public static final Creator<ShouldDisplayTips> CREATOR = new ParcelCreator(28);

    /**
     * The two flags are independent: nothing here stops shouldDisplayTips from being true while
     * isCallDone is false.
     */
    public final boolean shouldDisplayTips;
    public final boolean isCallDone;

    public ShouldDisplayTips(boolean shouldDisplayTips, boolean isCallDone) {
        this.shouldDisplayTips = shouldDisplayTips;
        this.isCallDone = isCallDone;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShouldDisplayTips)) {
            return false;
        }
        ShouldDisplayTips shouldDisplayTips = (ShouldDisplayTips)other;
        if (this.shouldDisplayTips != shouldDisplayTips.shouldDisplayTips) {
            return false;
        }
        if (this.isCallDone != shouldDisplayTips.isCallDone) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, the same values as Boolean.hashCode; (true,
        // false) gives 1231 * 31 + 1237 = 39398.
        return (this.shouldDisplayTips ? 1231 : 1237) * 31 + (this.isCallDone ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShouldDisplayTips(shouldDisplayTips=");
        sb.append(this.shouldDisplayTips);
        sb.append(", isCallDone=");
        sb.append(this.isCallDone);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Each flag is written as an int, 1 for true and 0 for false, with shouldDisplayTips
        // first, so the reader must take them back in this order.
        out.writeInt(this.shouldDisplayTips ? 1: 0);
        out.writeInt(this.isCallDone ? 1: 0);
    }
}
