/*
 * A Command whose only payload is an OcularContext from the analytics model.
 */
package app.common.navigation

import com.pelnono.analytics.model.OcularContext

data class OpenMssu2(val ocularContext: OcularContext) : Command()
