/*
 * Parcelable labelled list of SettingGroup entries; the list is written first and the label after
 * it, and the Parcel constructor reads them back in that same order.
 */
package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupArray implements Parcelable {
    public final List<SettingGroup> groups;

    public final String label;

    public SettingGroupArray(final String label, final ArrayList<SettingGroup> groups) {
        // The caller's list is kept as it is, not copied, so later changes to it show up in
        // groups.
        this.groups = groups;
        this.label = label;
    }

    public SettingGroupArray(Parcel in) {
        // A fresh list is needed first because readTypedList fills an existing list.
        groups = new ArrayList<>();
        in.readTypedList(groups, SettingGroup.CREATOR);
        this.label = in.readString();
    }

    public static final Creator<SettingGroupArray> CREATOR = new ParcelCreator(16);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.groups);
        dest.writeString(this.label);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
