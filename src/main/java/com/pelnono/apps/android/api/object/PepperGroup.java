/*
 * Immutable group record with an id, a name, a flag and an access level derived at construction,
 * passed between components as a Parcelable. The Parcel constructor reads the fields back in the
 * same order writeToParcel writes them.
 */
package com.pelnono.apps.android.api.object;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class PepperGroup implements Parcelable {

    public final long groupId;
    public final long accessLevel;
    public final String name;
    public final boolean isPublic;

    public PepperGroup(long groupId, String groupName, boolean isMember, boolean isPending, boolean isRestricted) {
        this.groupId = groupId;
        this.name = groupName;
        this.isPublic = isMember;
        // Pending only matters together with restricted. Pending and restricted gives 0,
        // restricted alone gives 2, and anything else, including pending without restricted, gives
        // 1.
        if (isPending && isRestricted) {
            accessLevel = 0;
        } else if (isRestricted) {
            accessLevel = 2;
        } else {
            accessLevel = 1;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PepperGroup)) {
            return false;
        }
        // Equality uses the id alone and ignores name, flag and level, so two groups with the same
        // id are equal. hashCode folds that same id, which keeps the two consistent.
        return ((PepperGroup) obj).groupId == this.groupId;
    }

    @Override
    public final int hashCode() {
        return (int) (groupId ^ (groupId >>> 32));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(name);
        dest.writeInt(isPublic ? 1 : 0);
        dest.writeLong(accessLevel);
    }

    public PepperGroup(Parcel src) {
        groupId = src.readLong();
        name = src.readString();
        isPublic = src.readInt() == 1;
        accessLevel = src.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PepperGroup> CREATOR = new ParcelCreatorFactory(21);
}
