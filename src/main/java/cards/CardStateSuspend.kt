/*
 * Runs cardPreparer, then sessionChecker; only a true result runs Filter on the main dispatcher.
 */
package cards

import result.getOrDefault
import app.paging2.AbstractTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class CardStateSuspend(val owner: ReportRegistry) {
    public suspend operator fun invoke() {
      owner.cardPreparer(Unit)
      // The cast throws ClassCastException unless execute returns an AbstractTask.
      val param = (owner.sessionChecker.execute(Unit) as AbstractTask).getOrDefault(false)
      if (param) {
        withContext(Dispatchers.Main) { Filter(owner).invoke() }
      }
    }
}
