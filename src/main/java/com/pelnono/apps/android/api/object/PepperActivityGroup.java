/*
 * Holds a group of activity types, identified by id, name and slug, and flattens it into a Parcel,
 * nesting each PepperActivityType through that type's own writeToParcel.
 */
package com.pelnono.apps.android.api.object;

import base.ApiObject;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

public class PepperActivityGroup extends ApiObject implements Parcelable {

    public long id;
    public String name;
    public String slug;
    public PepperActivityType[] activityTypes;

    public static final Parcelable.Creator<PepperActivityGroup> CREATOR = new IndexedCreator(17);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.slug);
        // A null array is written as a -1 length marker, so a reader can tell null apart from an
        // empty array.
        parcel.writeTypedArray(this.activityTypes, 0);
    }
}
