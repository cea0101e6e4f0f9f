/*
 * Form input for a voucher: free-shipping flag, price or percentage off, code, dates, flags,
 * locations and images, keyed through IdentifiedItem overrides.
 */
package model.keyed

data class VoucherParams(val freeShippingVoucher: Boolean, val priceOff: String?, val percentageOff: String?, val threadId: Long?, val formId: String, val threadTypeId: Long, val title: String, val description: String, val imageIdList: List<Any?>?, val voucherCode: String?, val uri: String?, val startDate: Long, val expirationDate: Long, val isNotSafeForWork: Boolean, val isLocal: Boolean, val dispatchedFrom: String?, val locationIds: String?, val mainGroupId: Long?, val imageSlots: List<Any?>) : IdentifiedItem() {
	/**
	 * Label is the form id, which cannot be null.
	 */
	override fun getLabel(): String = formId

	/**
	 * Returns the thread id, so null whenever threadId is null.
	 */
	override fun getTimestamp(): Long? = threadId
}
