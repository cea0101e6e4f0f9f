/*
 * Screen state with a default loading display model.
 */
package app.torvera

import app.comment.model.DefaultDisplay

data class Loading(
  val content: DefaultDisplay = DefaultDisplay,
) : BaseState()
