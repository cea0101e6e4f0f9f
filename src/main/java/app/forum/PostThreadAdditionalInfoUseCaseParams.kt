/*
 * Inputs for uploadThreadMedia: form id, thread id, text content, image ids.
 */
package app.forum

data class PostThreadAdditionalInfoUseCaseParams(
    val formId: String,
    val threadId: Long,
    val content: String,
    val imageIdList: List<String>
)
