package app.flow

import kotlinx.coroutines.flow.Flow

/**
 * A source of data observed as a flow: [observe] takes the source's parameters and whether the data is to be loaded
 * again rather than read from what is kept. Written from its implementations (account.cleanup.AuthenticatedUserFlowSource,
 * ProviderCursorSource) and its one call (app.userprofile.StateLoader).
 */
interface FlowSource {
    fun observe(params: Any, forceRefresh: Boolean): Flow<*>
}
