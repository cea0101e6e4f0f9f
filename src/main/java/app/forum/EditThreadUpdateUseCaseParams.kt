/*
 * Inputs for editing a thread update; updateId serves only the error cleanup path.
 */
package app.forum

data class EditThreadUpdateUseCaseParams(
    val formId: String,
    val threadId: Long,
    val updateId: Long,
    val content: String,
    val priorityUpdate: Boolean,
    val moveAboveContent: Boolean,
    val imageIdList: List<String>
)
