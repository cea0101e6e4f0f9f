/*
 * Keeps the rating card's visibility in a state flow that starts hidden. updateCardVisibility
 * reads a remaining count on the IO dispatcher and only ever switches the flow to SHOW_CARD.
 * CardHideSuspend emits DONT_SHOW_CARD, and CardVisibilitySuspend calls the update after
 * cardChecker succeeds.
 */
package cards

import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import result.getOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.rating.DecrementAppRatingCardVisibilityDefiningValueUseCase
import app.rating.GetAppRatingUseCase
import app.rating.MarkAppRatingCardAsInteractedWithUseCase
import safecall.readSafely

public class CardViewModel(
  val dispatcherProvider: CoroutineDispatcherProvider,
  val dataSource: GetAppRatingUseCase,
  val cardLoader: MarkAppRatingCardAsInteractedWithUseCase,
  val cardChecker: DecrementAppRatingCardVisibilityDefiningValueUseCase
) : ViewModel() {

  val cardVisibility = MutableStateFlow(CardVisibility.DONT_SHOW_CARD)

  /**
   * The same flow instance as cardVisibility, so collectors see every emit made through either
   * name.
   */
  val cardVisibilityState: MutableStateFlow<CardVisibility> = cardVisibility

  suspend fun updateCardVisibility() {
    val result = dataSource.repository.component.readSafely(
      Dispatchers.IO
    ) {
      readRemainingCount() }
    // The card is shown once the stored value has reached zero
    if (result.getOrDefault(-1) == 0) {
      cardVisibility.emit(CardVisibility.SHOW_CARD)
    }
  }

}
