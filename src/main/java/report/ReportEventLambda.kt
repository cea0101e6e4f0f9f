/*
 * A handler that accepts an analytics action and ignores it.
 */
package report

import com.pelnono.analytics.model.OcularAction

object ReportEventLambda : (OcularAction) -> Unit {

    override fun invoke(it: OcularAction) {
        // Do nothing
    }
}
