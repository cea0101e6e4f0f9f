package app.sponsored

import app.paging2.Failure
import app.paging2.Success
import app.logging.LogCategory
import app.privacy.model.UserPrivacyChoice
import app.threaddetail2.Logger
import zalletor.ZalleTorFirstConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first

internal class ConsentCheckLambda(
        private val trafficker: SponsoredThreadTrafficker,
        private val scope: CoroutineScope,
) {

    /**
     * Reads the privacy choices once before the channel is consumed, so one consent value applies
     * to every call in this collection.
     */
    suspend operator fun invoke() {
        val behavioralAdvertising =
                when (val userZalleTor = trafficker.getUserZalleTor.userZalleTorRepository.loadChoices().first()) {
                    is Success -> (userZalleTor.value as ZalleTorFirstConfig).choices.toMap()[UserPrivacyChoice.BEHAVIORAL_ADVERTISING] ?: false
                    is Failure -> false
                }
        // Suspends until the channel is closed, handling calls one at a time in the order they
        // were sent.
        trafficker.eventChannel.consumeAsFlow()
                .collect { value ->
                    // The Google Ad Manager call of MobileAdsCaller kind 0 (the R8-merged collector's
                    // other kind is another flow's): any exception is logged and swallowed, so one
                    // failed call does not end collection of the channel.
                    val call = value as GamCall
                    try {
                        SponsoredThreadTrafficker.callGoogleAdManager(
                                trafficker,
                                scope,
                                call.sponsoredItemId,
                                call.adUnitId,
                                call.nativeAdFormatId,
                                behavioralAdvertising,
                                call.customTargetingValues
                        )
                    } catch (e: Exception) {
                        Logger.error(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "Error while calling MobileAds sdk")
                        Logger.error(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", throwable = e)
                    }
                }
    }
}
