/*
 * Hides the rating card by emitting DONT_SHOW_CARD, then calls cardLoader.
 */
package cards

public class CardHideSuspend(val owner: CardViewModel) {
    public suspend operator fun invoke() {
      owner.cardVisibility.emit(CardVisibility.DONT_SHOW_CARD)
      owner.cardLoader(Unit)
    }
}
