/*
 * Executes the registry's sessionRefresher with Unit, discarding whatever it returns.
 */
package cards

public class CardInitSuspend(val owner: ReportRegistry) {
    public suspend operator fun invoke() {
      owner.sessionRefresher.execute(Unit)
    }
}
