/*
 * Describes a badge by id, with its texts, an optional text for the locked state, and large and
 * small image URIs, each in plain and greyscale form.
 */
package badge

data class Badge(val id: Long,
                 val description: String,
                 val detail: String,
                 val imageGreyscaleUriLarge: String,
                 val imageGreyscaleUriSmall: String,
                 val imageUriLarge: String,
                 val imageUriSmall: String,
                 val lockedDescription: String?,
                 val name: String)
