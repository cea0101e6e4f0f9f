package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;


public class Setting implements Parcelable {
    public String key;
    public boolean enabled;
    public String value;
    public int type;

    public static final Creator<Setting> CREATOR = new ParcelCreator(14);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // A boolean is written as an int, where 1 means enabled and 0 means disabled.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.value);
        // The type is written as its SettingType name, not as an int, so the
        // reader has to convert it back.
        dest.writeString(SettingType.values()[this.type - 1].name());
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
