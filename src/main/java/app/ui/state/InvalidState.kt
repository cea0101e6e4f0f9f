/*
 * UI state for the invalid case. It holds display texts and an optional image, plus two
 * Logger-based button actions such as CancelAction or NavigateAction.
 */
package app.ui.state

import app.threaddetail2.Logger
import app.threads.list.PreFilledFields2

 data class InvalidState(
	val headerTitle: String,
	val imageUrl: String?,
	val title: String,
	val description: String,
	val threads: List<*>?,
	val firstButtonInfo: Logger,
	val secondButtonInfo: Logger,
	val screenViewPixelUrl: String?,
	val preFilledFields: PreFilledFields2?,
) : BaseEntry() {

	/**
	 * Overridden so the output is labelled Invalid instead of the class name, while still listing
	 * every field.
	 */
	override fun toString() = "Invalid(headerTitle=$headerTitle, imageUrl=$imageUrl, title=$title, description=$description, threads=$threads, firstButtonInfo=$firstButtonInfo, secondButtonInfo=$secondButtonInfo, screenViewPixelUrl=$screenViewPixelUrl, preFilledFields=$preFilledFields)"
}
