/*
 * Parcelable group of settings with a name and a title, written and read in the same order: name,
 * then title, then the typed settings list.
 */
package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SettingGroup implements Parcelable {
    public String groupName;
    public String groupTitle;
    public final ArrayList<Setting> settings = new ArrayList<>();

    public SettingGroup() {}

    public SettingGroup(Parcel in) {
        groupName = in.readString();
        groupTitle = in.readString();
        // Fills the final settings list in place with Setting's creator, so the field never gets a
        // new list.
        in.readTypedList(settings, Setting.CREATOR);
    }

    public static final Creator<SettingGroup> CREATOR = new ParcelCreator(15);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.groupTitle);
        dest.writeTypedList(this.settings);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
