package app.product

/**
 * The text of a price-comparison title: line 1 with an optional bold span (start and length
 * together), and, for the two-line layout, line 2 and an image.
 */
data class DisplayInformation(
    val line1: String,
    val line1BoldStart: Int?,
    val line1BoldLength: Int?,
    val line2: String?,
    val imageUri: String?,
)
