/*
 * Holds one country as a required ISO code and a required display name. Equality compares both
 * strings, and the hash is built from both without any null handling. The parcel layout is simply
 * the two strings in field order.
 */
package com.pelnono.apps.android.presentation.submissionform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.d_2;

import parcels.ParcelCreator;

import support.Support;

/**
 * This value object holds information on one country
 *
 * @param countryIso country ISO
 * @param countryName country name
 */
public final class CountryValue implements Parcelable {

    public static final Creator<CountryValue> CREATOR = new ParcelCreator(25);

    public final String countryIso;
    public final String countryName;

    public CountryValue(String countryIso, String countryName) {
        // Both strings go through Support.checkParameter before assignment; hashCode depends on
        // both being non-null, since it has no null branch.
        Support.checkParameter(countryIso, "countryIso");
        Support.checkParameter(countryName, "countryName");
        this.countryIso = countryIso;
        this.countryName = countryName;
    }

    @Override
    public final String toString() {
        // appends the country name and the closing suffix, then builds the string
        return d_2.t(new StringBuilder("CountryValue(countryIso=").append(this.countryIso).append(", countryName="),
                this.countryName, ")");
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
        if (!(other instanceof CountryValue)) {
            return false;
        }
        CountryValue countryValue = (CountryValue)other;
        if (!Support.areEqual(this.countryIso, countryValue.countryIso)) {
            return false;
        }
        if (!Support.areEqual(this.countryName, countryValue.countryName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Name hash plus ISO hash times 31; ISO "a" and name "a" give 97 + 97 * 31 = 3104.
        return this.countryName.hashCode() + (this.countryIso.hashCode() * 31);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Support.checkParameter(out, "out");
        // ISO first, then name, with no markers, so the reading side must take them back in this
        // order.
        out.writeString(this.countryIso);
        out.writeString(this.countryName);
    }

}
