package app.entity

/**
 * One smiley while a configuration response or asset is being read: the reader fills the fields
 * it meets and turns the draft into a [SmileyEntity] at the end of the item (a fresh draft per
 * item). Fields a response leaves out keep their defaults.
 */
class SmileyDraft {
    @JvmField
    var text: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var availableInEditor: Int = 0

    @JvmField
    var order: Int = 0

    @JvmField
    var lastUpdatedAt: Long = 0L
}
