/*
 * Parcelable holder of a single RichContentKey, written and read as one nested parcelable.
 */
package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.richcontent.RichContentKey;

public class RichContentParcelable implements Parcelable {
    public RichContentKey key;

    public RichContentParcelable() {
        this.key = new RichContentKey();
    }

    public RichContentParcelable(Parcel in) {
        // Uses RichContentKey's class loader and matches the single writeParcelable in
        // writeToParcel.
        this.key = in.readParcelable(RichContentKey.class.getClassLoader());
    }

    /**
     * Leaves key null, unlike the no-argument constructor.
     */
    public RichContentParcelable(int i) {}

    public static final Creator<RichContentParcelable> CREATOR = new ParcelCreator(13);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.key, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
