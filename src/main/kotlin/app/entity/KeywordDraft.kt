package app.entity

/**
 * One keyword configuration while a keyword response is being read (its suggested_configuration
 * or subscribed_configuration object): KeywordJsonReader fills the fields it meets and turns the
 * draft into a [KeywordEntity] / [SubscribedKeywordEntity] at the end of the item. The hash is the
 * response's keyword_hash; fields a response leaves out keep their defaults.
 */
class KeywordDraft {
    @JvmField
    var hash: String? = null

    @JvmField
    var keywordId: Long = 0L

    @JvmField
    var label: String? = null

    @JvmField
    var temperature: Int = 0

    @JvmField
    var instantEmail: Boolean = false
}
