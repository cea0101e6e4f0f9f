/*
 * Runs cardChecker once; only a Success result re-reads the count and may show the card.
 */
package cards

import app.paging2.Success

public class CardVisibilitySuspend(val owner: CardViewModel) {
    public suspend operator fun invoke() {
      when (val result = owner.cardChecker(Unit)) {
        is Success -> {
          owner.updateCardVisibility()
        }
        else -> Unit
      }
    }
}
