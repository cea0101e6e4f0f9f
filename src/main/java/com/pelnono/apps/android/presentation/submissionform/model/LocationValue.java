/*
 * Holds the value of a location field: a list of location ids and a separate count of selected
 * locations. The count is stored as given and is never derived from or checked against the list
 * size. Equality and hashing cover both, and the parcel layout is the list length, each id, then
 * the count.
 */
package com.pelnono.apps.android.presentation.submissionform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import parcels.ParcelCreator;

import kotlin.jvm.internal.Intrinsics;

/**
 * This value object contains all the information a location generic field holds
 *
 * @param locationIds location ids to return the list of locations selected
 * @param locationCount total count of location selected
 */
public final class LocationValue implements Parcelable {

    public static final Creator<LocationValue> CREATOR = new ParcelCreator(27);

    /**
     * Treated as a list of Number, and each element is written through longValue(), so any Number
     * subtype is converted to long.
     */
    public final List locationIds;
    public final int locationCount;

    /**
     * Parameters come count first and list second, the reverse of the field order.
     */
    public LocationValue(int locationCount, List locationIds) {
        this.locationIds = locationIds;
        this.locationCount = locationCount;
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
        if (!(other instanceof LocationValue)) {
            return false;
        }
        LocationValue locationValue = (LocationValue)other;
        List<Number> items = this.locationIds;
        // Intrinsics.areEqual falls through to the list's equals, which compares element by
        // element, so the same ids in a different order make the values unequal.
        if (!Intrinsics.areEqual(items, locationValue.locationIds)) {
            return false;
        }
        if (this.locationCount != locationValue.locationCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // List hash times 31 plus the count; this and writeToParcel both call methods on the list,
        // so it must be non-null.
        return this.locationIds.hashCode() * 31 + this.locationCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationValue(locationIds=");
        sb.append(this.locationIds);
        sb.append(", locationCount=");
        sb.append(this.locationCount);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<Number> list = this.locationIds;
        // Layout: list size, then each id as a long, then the count; ids [5, 9] with count 2 are
        // written as 2, 5L, 9L, 2.
        out.writeInt(list.size());
        Iterator<Number> it = list.iterator();
        while (it.hasNext()) {
            out.writeLong(it.next().longValue());
        }
        out.writeInt(this.locationCount);
    }
}
