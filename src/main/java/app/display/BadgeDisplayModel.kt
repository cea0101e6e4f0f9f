package app.display

import app.model.ImageModel
import emptystate.FooterTimed

/**
 * Contains the content to display for a badge.
 *
 * @param id The id of the badge.
 * @property description The description of the badge.
 * @property detail The detailed description of the badge.
 * @property imageGreyscaleLarge Large greyscale image of the badge.
 * @property imageGreyscaleSmall Small greyscale image of the badge.
 * @property imageLarge Large image of the badge.
 * @property imageSmall Small image of the badge.
 * @property lockedDescription The description of the badge if it is locked.
 * @property name The name of the badge.
 */
data class BadgeDisplayModel(
    val id: Long,
    val description: String,
    val detail: String,
    val imageGreyscaleLarge: ImageModel,
    val imageGreyscaleSmall: ImageModel,
    val imageLarge: ImageModel,
    val imageSmall: ImageModel,
    val lockedDescription: String?,
    val name: String
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    // Same fields as equals, but only matches instances of exactly this class.
    override fun accepts(other: Any?): Boolean {
        // Identity short-circuit; the field-by-field checks below always agree with it for the
        // same instance.
        if (this === other) return true
        // Exact class match, so a subclass or null never compares as having the same content.
        if (javaClass != other?.javaClass) return false

        // Smart cast is safe here because the class check above proved the type.
        other as BadgeDisplayModel

        // Every constructor property is compared, including id; adding a property means adding a
        // check here too.
        if (id != other.id) return false
        if (description != other.description) return false
        if (detail != other.detail) return false
        if (imageGreyscaleLarge != other.imageGreyscaleLarge) return false
        if (imageGreyscaleSmall != other.imageGreyscaleSmall) return false
        if (imageLarge != other.imageLarge) return false
        if (imageSmall != other.imageSmall) return false
        // Null on both sides counts as equal, so two unlocked-description-less badges match.
        if (lockedDescription != other.lockedDescription) return false
        if (name != other.name) return false

        return true
    }
}
