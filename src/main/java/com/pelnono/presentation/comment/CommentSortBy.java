/*
 * Lists the comment sort orders, each tied to the menu item id that picks it, and makes them
 * parcelable by writing the constant's name; the CREATOR built with argument 6 is the matching
 * read side.
 */
package com.pelnono.presentation.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.tippingcanoe.hukd.R;

import comments.CommentEnumCreator;

public enum CommentSortBy implements Parcelable {
    NEWEST_FIRST(R.id.menu_comment_sort_by_newest_first),
    OLDEST_FIRST(R.id.menu_comment_sort_by_oldest_first),
    MOST_HELPFUL(R.id.menu_comment_sort_by_helpful_first),
    TOP_FIRST(R.id.menu_comment_sort_by_top_first);

    public static final Parcelable.Creator<CommentSortBy> CREATOR = new CommentEnumCreator(6);
    public final int menuResId;

    CommentSortBy(int menuResId) {
        this.menuResId = menuResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Only the name is written, so renaming a constant changes the parcelled form.
        out.writeString(name());
    }
}
