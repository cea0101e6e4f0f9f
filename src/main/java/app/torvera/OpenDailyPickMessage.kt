/*
 * Event carrying the id of a daily-pick message to open.
 */
package app.torvera

data class OpenDailyPickMessage(
  val id: String,
) : BaseEvent()
