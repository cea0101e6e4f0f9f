/*
 * Display model for a user-type banner. It meets the timed footer contract by reporting its id as
 * its time and comparing content without the destination data holder.
 */
package app.threaddetail

import app.display.TextModel
import app.display.ResourceReference
import app.image.ImageSource
import emptystate.FooterTimed

data class UserTypeBannerDisplayModel(
    val id: Long,
    val dataHolder: DestinationDataHolder,
    val title: TextModel,
    val description: ResourceReference,
    val buttonText: TextModel?,
    val userTypeIconUrl: ImageSource?,
    val expandedByDefault: Boolean,
    val backgroundColor: ImageSource
) : FooterTimed {
    /**
     * The id is returned as the time value; there is no separate timestamp field.
     */
    override fun getTimeMillis(): Long {
        return id
    }

    // Same content check as equals, but the data holder is left out
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class never matches; after this check the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as UserTypeBannerDisplayModel
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (buttonText != other.buttonText) return false
        if (userTypeIconUrl != other.userTypeIconUrl) return false
        if (expandedByDefault != other.expandedByDefault) return false
        // Two banners with id 5 and equal text but different dataHolder destinations still return
        // true here, although equals would return false.
        if (backgroundColor != other.backgroundColor) return false
        return true
    }
}
