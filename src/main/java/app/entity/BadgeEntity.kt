/*
 * Immutable badge definition with normal and greyscale images in two sizes, plus an optional
 * locked description.
 */
package app.entity

data class BadgeEntity(
    val id: Long,
    val description: String,
    val detail: String,
    val imageGreyscaleUriLarge: String,
    val imageGreyscaleUriSmall: String,
    val imageUriLarge: String,
    val imageUriSmall: String,
    val lockedDescription: String?,
    val name: String,
)
