/*
 * Wraps cardId in a LongId and passes it to the registry's detailInteractor.
 */
package cards

import app.ids.LongId

public class CardLoadSuspend(val owner: ReportRegistry, val cardId: Long) {
    public suspend operator fun invoke() {

      owner.detailInteractor(LongId(cardId))
    }
}
