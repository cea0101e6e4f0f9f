/*
 * Sheet state after the profile loads, holding the full list of entries.
 */
package app.postthread

data class LoadedState(val content: PostThreadBottomSheetDisplayModel) : ViewState {
	override fun toString(): String = "Loaded(content=$content)"
}
