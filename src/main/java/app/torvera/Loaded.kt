/*
 * Screen state carrying the daily-pick HTML to render, plus web-view loading display.
 */
package app.torvera

import app.comment.model.DefaultDisplay

data class Loaded(
  val htmlContent: String,
  val webViewLoading: DefaultDisplay = DefaultDisplay,
) : BaseState()
