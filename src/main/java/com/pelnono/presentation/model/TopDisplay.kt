package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

/**
 * Enums are parcelled by name, so renaming a constant breaks reading previously written parcels.
 */
data class TopDisplay(
    val title: String,
    val imageUrl: String? = null,
    val imagePlaceholderType: ImagePlaceholderType? = null,
    val template: TopDisplayTemplate
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = android.support.v4.media.session.b_2(28) as Parcelable.Creator<TopDisplay>
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(imageUrl)
        // The 0/1 flag marks whether a placeholder name follows; template is always written and
        // must be non-null.
        if (imagePlaceholderType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(imagePlaceholderType.name)
        }
        out.writeString(template.name)
    }
}
