package csat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DispatchCoroutine(private val state: CsatSurveyViewModel) {
  // Emits the event on the main dispatcher.
  suspend operator fun invoke() {
    // The caller suspends until emit returns, then resumes on its own dispatcher.
    withContext(Dispatchers.Main) { state.eventsFlow.emit(ItemListTransform) }
  }
}
