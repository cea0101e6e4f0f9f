package app.common.navigation

import com.pelnono.analytics.model.OcularContext

/** Command to open the context notice for the given analytics context. */
data class OpenContextNotice(val ocularContext: OcularContext) : Command()
