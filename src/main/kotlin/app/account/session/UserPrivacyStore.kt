package app.account.session

import android.content.Context
import app.paging2.Marker
import user.data.ConsentRepository

/**
 * The device's privacy choices (the user_privacy_choices table of the preferences database), built from a context, a
 * clock and the table's DAO (app.comments.di.MixedDaoFactory kind 8; the debug menu's consent reset,
 * app.adapter.delegates.ResetReminderOnboardingState). Written from those two constructions (no body in the tree): only
 * the member a caller uses.
 */
class UserPrivacyStore(
    private val context: Context,
    private val clock: Marker,
    private val consentRepository: ConsentRepository,
) {
    /** Forgets every stored choice, so the next launch asks for them again. Off the main thread. */
    fun clearChoices() {
        consentRepository.clearAll()
    }
}
