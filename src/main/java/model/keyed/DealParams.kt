/*
 * Form input for a deal: price, shipping, voucher, dates, flags, locations and images, shown to
 * IdentifiedItem through label and timestamp overrides.
 */
package model.keyed

data class DealParams(val price: String?, val areShippingFree: Boolean, val shippingCosts: String?, val regularPrice: String?, val threadId: Long?, val formId: String, val threadTypeId: Long, val title: String, val description: String, val imageIdList: List<Any?>?, val voucherCode: String?, val uri: String?, val startDate: Long, val expirationDate: Long, val isNotSafeForWork: Boolean, val isLocal: Boolean, val dispatchedFrom: String?, val locationIds: String?, val mainGroupId: Long?, val imageSlots: List<Any?>) : IdentifiedItem() {
	/**
	 * Label is the form id, which cannot be null.
	 */
	override fun getLabel(): String = formId

	/**
	 * Returns the thread id, so null whenever threadId is null.
	 */
	override fun getTimestamp(): Long? = threadId
}
