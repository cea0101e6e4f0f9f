/*
 * Emits the given command event to the view model's eventsFlow.
 */
package csat

internal class EmitActionCoroutine(
  private val state: CsatSurveyViewModel,
  private val action: CsatCommandEvent,
) {
  suspend operator fun invoke() {
    state.eventsFlow.emit(action)
  }
}
