/*
 * Button action that navigates to an InformationButtonDestination and exposes its label and
 * optional on-click pixel URL through the Logger overrides.
 */
package app.ui.state

import app.threaddetail2.Logger
import app.threads.list.InformationButtonDestination

 data class NavigateAction(
	private val text: String,
	private val destination: InformationButtonDestination,
	private val onClickPixelUrl: String?
) : Logger() {

	override fun getOnClickPixelUrl() = onClickPixelUrl

	override fun getText() = text

	/**
	 * The destination is private, so this string is the only place the shown code reveals it.
	 */
	override fun toString() = "NavigateToDestination(text=$text, destination=$destination, onClickPixelUrl=$onClickPixelUrl)"
}
