/*
 * Turns each collected value into work according to kind, reading the untyped first and second
 * fields through casts that kind fixes. Kind 0 reads first as the trafficker and second as the
 * CoroutineScope, and hands each GamCall on with flag. Any other kind reads first as the
 * downstream collector and second as a RepositoryHolder, and maps a boolean Outcome to loadables.
 */
package app.sponsored

import app.errors.DisabledError
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Outcome
import app.paging2.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two kinds: kind 0 forwards each [GamCall] to the trafficker,
 * kind 1 turns a boolean result into a loadable and emits it downstream.
 */
internal class MobileAdsCaller(
        private val kind: Int,
        private val first: Any?,
        private val second: Any?,
        private val flag: Boolean,
) : FlowCollector<Any?> {

    suspend fun emitGamCall(call: GamCall) {
        // Any Exception raised here, casts included, is logged and not rethrown, so collection
        // continues with the next call.
        try {
            val trafficker = first as SponsoredThreadTrafficker
            SponsoredThreadTrafficker.callGoogleAdManager(trafficker,
                second as CoroutineScope,
                call.sponsoredItemId,
                call.adUnitId,
                call.nativeAdFormatId,
                flag,
                call.customTargetingValues
            )
        } catch (e: Exception) {
            Logger.error(LogCategory.LEGACY_KT, TAG, "Error while calling MobileAds sdk")
            Logger.error(LogCategory.LEGACY_KT, TAG, throwable = e)
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // In this kind flag is the behavioral advertising consent, passed unchanged to
            // callGoogleAdManager.
            0 -> emitGamCall(value as GamCall)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = first as FlowCollector<Any?>
                when (val result = value as Outcome) {
                    is Success -> {
                        // Example: Success(false) emits one loaded DisabledError failure, while
                        // Success(true) forwards every loadable from repository.load(flag), and
                        // emit returns only after that flow completes.
                        if (!(result.value as Boolean)) {
                            downstream.emit(Loadable(Failure(DisabledError), LoadStatus.LOADED))
                        } else {
                            val holder = second as RepositoryHolder
                            holder.repository.load(flag).collect { downstream.emit(it) }
                        }
                    }
                    is Failure -> {
                        // A Failure's value is forwarded as a loaded failure, without querying the
                        // repository.
                        downstream.emit(Loadable(Failure(result.value), LoadStatus.LOADED))
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SponsoredThreadTrafficker"
    }
}
