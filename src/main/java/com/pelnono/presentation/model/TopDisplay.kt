/*
 * Describes a header with a title, an optional image url or placeholder, and a layout template,
 * and parcels it with its enums stored by name.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

data class TopDisplay(
    val title: String,
    val imageUrl: String? = null,
    val imagePlaceholderType: ImagePlaceholderType? = null,
    val template: TopDisplayTemplate
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopDisplay> = object : Parcelable.Creator<TopDisplay> {
            // Reads in write order: title (which must be non-null), image url, a placeholder flag
            // followed by a name when nonzero, then the template name; an unknown name makes
            // enumValueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): TopDisplay = TopDisplay(parcel.readString()!!, parcel.readString(),
                if (parcel.readInt() == 0) null else enumValueOf<ImagePlaceholderType>(parcel.readString()!!), enumValueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<TopDisplay?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(imageUrl)
        if (imagePlaceholderType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writing the name keeps the parcel readable if enum constants are reordered, but not
            // if they are renamed.
            out.writeString(imagePlaceholderType.name)
        }
        out.writeString(template.name)
    }
}
