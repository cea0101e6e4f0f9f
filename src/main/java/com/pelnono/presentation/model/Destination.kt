/*
 * Carries a navigation target across Android component or process boundaries as a Parcelable.
 * writeToParcel lays the fields out in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order. The optional nested DestinationInformation is handed to its own CREATOR.
 * Equality and hashing are written by hand so that the URL array is compared by content rather
 * than by identity.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.model.DestinationType

data class Destination(
    val hash: String,
    val destinationType: DestinationType,
    val destinationInformation: DestinationInformation?,
    val bririniaCampaignId: String?,
    val bririniaCampaignUrl: String?,
    val preCachedUrls: Array<String>?,
    val canonicalUrl: String?,
) : Parcelable {
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Destination> = object : Parcelable.Creator<Destination> {
            // Reads must mirror writeToParcel step for step. hash and the type name are never null
            // on the wire, so a null there throws from !!. A name that is not a DestinationType
            // constant makes enumValueOf throw.
            override fun createFromParcel(parcel: Parcel): Destination = with(parcel) {
                Destination(
                    hash = readString()!!,
                    destinationType = enumValueOf(readString()!!),
                    destinationInformation = if (readInt() != 0) DestinationInformation.CREATOR.createFromParcel(this) else null,
                    bririniaCampaignId = readString(),
                    bririniaCampaignUrl = readString(),
                    preCachedUrls = createStringArray(),
                    canonicalUrl = readString(),
                )
            }

            override fun newArray(size: Int): Array<Destination?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hash)
        // The enum travels by name, not ordinal, so reordering DestinationType constants is
        // harmless, but renaming one makes reading fail.
        dest.writeString(destinationType.name)
        // A 0/1 presence int comes before the nested object, and createFromParcel reads that int
        // before deciding whether to call DestinationInformation.CREATOR.
        if (destinationInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            destinationInformation.writeToParcel(dest, flags)
        }
        dest.writeString(bririniaCampaignId)
        dest.writeString(bririniaCampaignUrl)
        dest.writeStringArray(preCachedUrls)
        dest.writeString(canonicalUrl)
    }

    // The campaign fields are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Destination

        if (hash != other.hash) return false
        if (destinationType != other.destinationType) return false
        if (destinationInformation != other.destinationInformation) return false
        // Arrays use identity for ==, so their contents are compared here. Two null arrays match;
        // one null and one non-null array do not.
        if (preCachedUrls != null) {
            if (other.preCachedUrls == null) return false
            if (!preCachedUrls.contentEquals(other.preCachedUrls)) return false
        } else if (other.preCachedUrls != null) return false
        if (canonicalUrl != other.canonicalUrl) return false

        return true
    }

    /**
     * Mixes exactly the five fields that equals checks, so equal instances always produce the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + destinationType.hashCode()
        result = 31 * result + (destinationInformation?.hashCode() ?: 0)
        result = 31 * result + (preCachedUrls?.contentHashCode() ?: 0)
        result = 31 * result + (canonicalUrl?.hashCode() ?: 0)
        return result
    }
}
