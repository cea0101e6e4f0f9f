package app.common.navigation

import com.pelnono.analytics.model.OcularContext

/**
 * Command to open MSSU for an [OcularContext].
 */
data class OpenMssu(val ocularContext: OcularContext) : Command()
