package presentation.threadlist

/**
 * List state carrying the message reference shown for invalid data.
 */
data class InvalidData(
    val errorMessage: ResourceReference,
) : StringListParser()
