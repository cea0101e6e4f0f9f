/*
 * Initial and reloading state; its model lists thread types but never the referral offer.
 */
package app.postthread

data class LoadingState(val content: PostThreadBottomSheetDisplayModel) : ViewState {
	override fun toString(): String = "Loading(content=$content)"
}
