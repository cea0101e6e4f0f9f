/*
 * Parcelable holder pairing a PepperImage with a free-text description, written to a parcel in
 * that order; its CREATOR comes from ParcelCreatorFactory.
 */
package com.pelnono.apps.android.tools.image;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.apps.android.api.object.PepperImage;

public class PepperUploadedImage implements Parcelable {

    public final static Parcelable.Creator<PepperUploadedImage> CREATOR = new ParcelCreatorFactory(26);

    public PepperImage image;

    public String description;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The image goes first and the description second, so whatever reads this parcel back must
        // take them in the same order.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.description);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
