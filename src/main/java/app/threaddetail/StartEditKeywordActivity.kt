package app.threaddetail

/**
 * Action to start the edit keyword activity.
 */
data class StartEditKeywordActivity(
    val keywordHash: String,
    val keyword: String,
    val temperature: Int,
    val instantEmail: Boolean
) : ThreadDetailAction()
