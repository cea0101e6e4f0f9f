package cards

import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import result.getOrDefault as orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import rating.DecrementAppRatingCardVisibilityDefiningValueUseCase
import rating.GetAppRatingUseCase
import rating.MarkAppRatingCardAsInteractedWithUseCase
import ratingdata.RatingCounterQuery
import util.AppUtils

public class CardViewModel(
  val dispatcherProvider: CoroutineDispatcherProvider,
  val dataSource: GetAppRatingUseCase,
  val cardLoader: MarkAppRatingCardAsInteractedWithUseCase,
  val cardChecker: DecrementAppRatingCardVisibilityDefiningValueUseCase
) : ViewModel() {

  /**
   * Starts hidden, so nothing is shown until the stored value is read.
   */
  val cardVisibility = MutableStateFlow(CardVisibility.DONT_SHOW_CARD)

  /**
   * Exposes the same flow instance, so emissions to cardVisibility reach collectors of this
   * property.
   */
  val cardVisibilityState: MutableStateFlow<CardVisibility> = cardVisibility

  suspend fun updateCardVisibility() {
    // The query runs on the IO dispatcher; a null result defaults to -1, which keeps the card
    // hidden.
    val result = AppUtils.runWithContext<Int>(
      dataSource.repository.source,
      Dispatchers.IO,
      RatingCounterQuery(2, null)
    )
    // The card is shown once the stored value has reached zero
    if (result.orDefault(-1) == 0) {
      cardVisibility.emit(CardVisibility.SHOW_CARD)
    }
  }

}
