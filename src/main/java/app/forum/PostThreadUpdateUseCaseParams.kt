/*
 * Inputs for editThread: form, thread, content, two update flags, image ids.
 */
package app.forum

data class PostThreadUpdateUseCaseParams(
    val formId: String,
    val threadId: Long,
    val content: String,
    val priorityUpdate: Boolean,
    val moveAboveContent: Boolean,
    val imageIdList: List<String>
)
