package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import formatting.StringFormatter;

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
        // The type is written as the string from StringFormatter.colorOf, not as an int, so the
        // reader has to convert it back.
        dest.writeString(StringFormatter.colorOf(this.type));
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
