/*
 * Reads the stored privacy choices once to decide whether behavioral advertising is allowed. It
 * then drains the trafficker's event channel into a kind-0 MobileAdsCaller carrying that flag,
 * suspending until the channel closes.
 */
package app.sponsored

import app.paging2.Failure
import app.paging2.Success
import app.privacy.model.UserPrivacyChoice
import zalletor.ZalleTorFirstConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first

internal class ConsentCheckLambda(
        private val trafficker: SponsoredThreadTrafficker,
        private val scope: CoroutineScope,
) {

    suspend operator fun invoke() {
        // Only the first emission of loadChoices is used, and both a Failure and a missing
        // BEHAVIORAL_ADVERTISING entry give false.
        val behavioralAdvertising =
                when (val userZalleTor = trafficker.getUserZalleTor.userZalleTorRepository.loadChoices().first()) {
                    is Success -> (userZalleTor.value as ZalleTorFirstConfig).choices.toMap()[UserPrivacyChoice.BEHAVIORAL_ADVERTISING] ?: false
                    is Failure -> false
                }
        trafficker.eventChannel.consumeAsFlow()
                .collect(MobileAdsCaller(0, trafficker, scope, behavioralAdvertising))
    }
}
