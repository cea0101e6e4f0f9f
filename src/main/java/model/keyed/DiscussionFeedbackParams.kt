/*
 * Form input for a discussion or feedback thread; most optional fields default to null, zero or
 * false, so only ids, title, description and image lists are required.
 */
package model.keyed

data class DiscussionFeedbackParams(val mainGroupId: Long?, val threadId: Long?, val formId: String, val threadTypeId: Long, val title: String, val description: String, val voucherCode: String? = null, val uri: String? = null, val startDate: Long = 0L, val expirationDate: Long = 0L, val isNotSafeForWork: Boolean = false, val isLocal: Boolean = false, val dispatchedFrom: String? = null, val locationIds: String? = null, val imageIdList: List<Any?>?, val imageSlots: List<Any?>) : IdentifiedItem() {
	/**
	 * Label is the form id, which cannot be null.
	 */
	override fun getLabel(): String = formId

	/**
	 * Returns the thread id, so null whenever threadId is null.
	 */
	override fun getTimestamp(): Long? = threadId
}
