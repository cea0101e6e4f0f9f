/*
 * Three comment reactions, parcelled by writing each constant's name, with the CREATOR built with
 * argument 7 as the read side.
 */
package com.pelnono.presentation.comment;

import android.os.Parcel;
import android.os.Parcelable;

import comments.CommentEnumCreator;

public enum Reaction implements Parcelable {
    LIKE, FUNNY, HELPFUL;

    public static final Creator<Reaction> CREATOR = new CommentEnumCreator(7);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
