/*
 * Wraps an upstream flow and uses an integer kind to choose how each collection is routed. Most
 * kinds collect through a SwitchingFlowCollector built with a fixed mode number and the source
 * cast to the type that mode expects. Kind 8 instead catches upstream errors, and any kind outside
 * 0..11 filters values through EssentialsFilterCollector. The Suppress annotation permits the call
 * to kotlinx's internal catchImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.dispatch

import app.torvera.IterableVisibilityTracker
import app.account.session.AuthenticatedUserRepository
import app.account.session.ConsentScope
import app.database.AppComponents
import app.database.SyncHolder
import app.database.SponsoredItemsStore
import account.cleanup.GetUserParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import zalletor.UserZalleTorRepository
import exploration.Criteria2
import J7.DestinationRemoteDataStore
import T4.ThirdPartyAuthenticatorBundle
import app.privacy.ApprovedTrackersVersionManager
import app.privacy.EssentialsFilterCollector

/**
 * The meaning of source is fixed by kind. A mismatched pair fails with ClassCastException when
 * collect runs, not at construction.
 */
class ForwardingFlow(
    private val flow: Flow<Any?>,
    private val source: Any,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode numbers differ from kind: kind 0 uses mode 0, kind 1 uses mode 3, and kind 9 uses
        // mode 19. Adding a kind means choosing the matching SwitchingFlowCollector mode by hand.
        when (kind) {
            0 -> flow.collect(SwitchingFlowCollector(0, collector, source as IterableVisibilityTracker))
            1 -> flow.collect(SwitchingFlowCollector(3, collector, source as DestinationRemoteDataStore))
            2 -> flow.collect(SwitchingFlowCollector(10, collector, source as ThirdPartyAuthenticatorBundle))
            3 -> flow.collect(SwitchingFlowCollector(11, collector, source as UserZalleTorRepository))
            4 -> flow.collect(SwitchingFlowCollector(12, collector, source as Criteria2))
            5 -> flow.collect(SwitchingFlowCollector(13, collector, source as SponsoredItemsStore))
            6 -> flow.collect(SwitchingFlowCollector(14, collector, source as SyncHolder))
            7 -> flow.collect(SwitchingFlowCollector(15, collector, source as AppComponents))
            8 -> {
                // Upstream errors are handed to the error handler held in source
                val e = flow.catchImpl(collector)
                // catchImpl returns null when upstream completes normally. A non-null Throwable
                // goes to the handler lambda held in source, with the same downstream collector as
                // receiver, so the handler can emit replacement values or rethrow.
                if (e != null) {
                    (source as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, e)
                }
            }
            9 -> flow.collect(SwitchingFlowCollector(19, collector, source as AuthenticatedUserRepository))
            10 -> flow.collect(SwitchingFlowCollector(20, collector, source as ConsentScope))
            11 -> flow.collect(SwitchingFlowCollector(22, collector, source as GetUserParams))
            else -> flow.collect(EssentialsFilterCollector(collector, source as ApprovedTrackersVersionManager))
        }
    }
}
