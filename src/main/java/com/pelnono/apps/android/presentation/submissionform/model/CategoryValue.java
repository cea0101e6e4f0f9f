/*
 * Holds the value of a category field, an optional Long id and an optional name, as a parcelable
 * value type. Equality, hashing and toString are based on both fields, and writeToParcel fixes the
 * layout: a presence marker for the id, then the name.
 */
package com.pelnono.apps.android.presentation.submissionform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.d_2;

import parcels.ParcelCreator;

import support.Support;

/**
 * This value object contains all the information a category generic field holds
 *
 * @param categoryId category id
 * @param categoryName category name
 */
public final class CategoryValue implements Parcelable {

    public static final Creator<CategoryValue> CREATOR = new ParcelCreator(24);

    /**
     * Both fields may be null, and null is kept as a value rather than replaced by a default.
     */
    public final Long categoryId;
    public final String categoryName;

    public CategoryValue(Long categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Support.checkParameter(out, "out");
        Long id = this.categoryId;
        // A null id is written as a single 0, so the reader must check the marker before it reads
        // any long.
        if (id == null) {
            out.writeInt(0);
        } else {
            // writes the presence marker followed by the id
            d_2.z(out, 1, id);
        }
        out.writeString(this.categoryName);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryValue)) {
            return false;
        }
        CategoryValue categoryValue = (CategoryValue)other;
        Long id = this.categoryId;
        Long otherId = categoryValue.categoryId;
        if (!Support.areEqual(id, otherId)) {
            return false;
        }
        if (!Support.areEqual(this.categoryName, categoryValue.categoryName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Id hash times 31 plus the name's hash, with 0 for each null; id 5 with a null name gives
        // 5 * 31 = 155, and a null id with name "a" gives 97.
        int nameHash = 0;
        Long id = this.categoryId;
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String str = this.categoryName;
        if (str != null) {
            nameHash = str.hashCode();
        }
        return idHash + nameHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels the fields as id and name rather than by their field names.
        sb.append("CategoryValue(id=");
        sb.append(this.categoryId);
        sb.append(", name=");
        sb.append(this.categoryName);
        sb.append(')');
        return sb.toString();
    }
}
