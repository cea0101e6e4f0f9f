/*
 * Temperature box: the temperature text and color, optional vote buttons and optional icon.
 */
package app.thread.display

import app.display.ImageResource

data class ThreadTemperatureBoxDisplayModel(
    val temperature: ThreadTemperatureDisplayModel,
    val voteButtonsDisplayModel: VoteButtonsDisplayModel?,
    val icon: ImageResource?
)
