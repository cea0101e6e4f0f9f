package app.feed3

/**
 * @property previousId Previous id, if the server informed us
 * @property nextId Next id, if the server informed us
 */
data class PrevAndNextIdsHeaderResponse(
    val previousId: Long?,
    val nextId: Long?
)
