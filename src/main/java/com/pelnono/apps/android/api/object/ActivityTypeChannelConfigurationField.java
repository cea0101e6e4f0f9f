/*
 * Carries one named, labelled configuration field with an on/off flag, flattened into an Android
 * Parcel; writeToParcel emits name, label, then enabled, and whatever reads it back through the
 * creator must take them in that order.
 */
package com.pelnono.apps.android.api.object;

import base.ApiObject;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

public class ActivityTypeChannelConfigurationField extends ApiObject implements Parcelable {

    public String name;
    public String label;
    public boolean enabled;

    public static final Parcelable.Creator<ActivityTypeChannelConfigurationField> CREATOR = new IndexedCreator(16);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
