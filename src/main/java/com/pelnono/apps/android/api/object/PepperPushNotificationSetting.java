/*
 * Named notification toggle whose key and title are fixed while the enabled flag can change; it
 * travels through a Parcel.
 */
package com.pelnono.apps.android.api.object;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class PepperPushNotificationSetting implements Parcelable {

    public final String key;
    public final String title;
    public boolean enabled;

    /**
     * Takes title before key, the reverse of the parcel order.
     */
    public PepperPushNotificationSetting(String title, String key, boolean value) {
        this.title = title;
        this.key = key;
        this.enabled = value;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeInt(enabled ? 1 : 0);
    }

    public PepperPushNotificationSetting(Parcel src) {
        key = src.readString();
        title = src.readString();
        // Any nonzero int reads as enabled, which matches the 1 or 0 that writeToParcel stores.
        enabled = src.readInt() != 0;
    }

    public static final Parcelable.Creator<PepperPushNotificationSetting> CREATOR = new ParcelCreatorFactory(24);
}
