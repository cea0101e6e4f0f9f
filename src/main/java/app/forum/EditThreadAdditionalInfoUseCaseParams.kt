/*
 * Inputs for editing additional info; the fields are passed to the upload by position.
 */
package app.forum

data class EditThreadAdditionalInfoUseCaseParams(
    val formId: String,
    val threadId: Long,
    val additionalInfoId: Long,
    val content: String,
    val imageIdList: List<String>
)
