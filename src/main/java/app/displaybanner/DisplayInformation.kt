/*
 * Wraps the list of tags shown for a header banner.
 */
package app.displaybanner

data class DisplayInformation(
    val tags: List<Tag>
)
