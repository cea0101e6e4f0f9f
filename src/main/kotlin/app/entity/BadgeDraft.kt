package app.entity

/**
 * One badge while a configuration response or asset is being read (MultiTypeJsonReader kind 0): a
 * fresh draft per item, turned into a [BadgeEntity] at the end of the item when its texts and images
 * were all met.
 */
class BadgeDraft {
    @JvmField
    var id: Long = 0L

    @JvmField
    var description: String? = null

    @JvmField
    var lockedDescription: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var detail: String? = null

    @JvmField
    var smallUri: String? = null

    @JvmField
    var smallGreyscaleUri: String? = null

    @JvmField
    var largeUri: String? = null

    @JvmField
    var largeGreyscaleUri: String? = null
}
