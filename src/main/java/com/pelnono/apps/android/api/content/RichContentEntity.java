/*
 * Parcelable rich-content record that adds a title and a summary to the key held by
 * RichContentParcelable. It is filled either from a RichContent or from a Parcel, and
 * writeToParcel emits the key twice so the Parcel constructor's read order lines up.
 */
package com.pelnono.apps.android.api.content;

import actions.ParcelCreator;

import app.model.RichContent;

import android.os.Parcel;

public class RichContentEntity extends RichContentParcelable {

    public String title;

    public String summary;

    public RichContentEntity(RichContent richContent){
        this.title = richContent.getContent();
        this.summary = richContent.getTagsInfo();
        // key is the non-null RichContentKey made by the parent's no-argument constructor, which
        // runs implicitly before this body.
        this.key.objectId = richContent.getObjectId();
        this.key.objectType = richContent.getObjectType();
    }

    public RichContentEntity() {}

    public RichContentEntity(int i) {
        // super(0) skips creating a key, so key stays null after this constructor.
        super(0);
    }

    /**
     * Reads the parent's key, then skips the repeated key and reads title and summary.
     */
    public RichContentEntity(Parcel in) {
        super(in);
        in.readParcelable(RichContentEntity.class.getClassLoader());
        this.title = in.readString();
        this.summary = in.readString();
    }

    public static final Creator<RichContentEntity> CREATOR = new ParcelCreator(11);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent writes key first and the next line writes it again, the same two reads the
        // Parcel constructor makes.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(key, flags);
        dest.writeString(this.title);
        dest.writeString(this.summary);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
