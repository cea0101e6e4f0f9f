/*
 * Describes one activity type with its id, flags, text and nested channel configuration fields,
 * and writes them to a Parcel in a fixed order that the reading side must mirror field for field.
 */
package com.pelnono.apps.android.api.object;

import base.ApiObject;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

public class PepperActivityType extends ApiObject implements Parcelable {

    public long id;
    public ActivityTypeChannelConfigurationField[] channelConfigurationFields;
    public boolean required;
    public String label;
    public boolean hidden;
    public String description;

    public static final Parcelable.Creator<PepperActivityType> CREATOR = new IndexedCreator(18);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        parcel.writeLong(this.id);
        parcel.writeTypedArray(this.channelConfigurationFields, 0);
        // Booleans are stored as int 1 or 0; moving any write here shifts every later field and
        // breaks reading.
        parcel.writeInt(this.required ? 1 : 0);
        parcel.writeString(this.label);
        parcel.writeInt(this.hidden ? 1 : 0);
        parcel.writeString(this.description);
    }
}
