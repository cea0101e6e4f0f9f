/*
 * Cancel button action that exposes its label and optional on-click pixel URL through the Logger
 * overrides; toString prints it as Cancel.
 */
package app.ui.state

import app.threaddetail2.Logger

 data class CancelAction(private val text: String, private val onClickPixelUrl: String?) : Logger() {

	override fun getOnClickPixelUrl() = onClickPixelUrl

	override fun getText() = text

	override fun toString() = "Cancel(text=$text, onClickPixelUrl=$onClickPixelUrl)"
}
