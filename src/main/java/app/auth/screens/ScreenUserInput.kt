/*
 * Mutable holder for values a user enters across signup and login screens. Every field is
 * nullable, so unset values can later be filled in from another instance by mergeFrom.
 */
package app.auth.screens

data class ScreenUserInput(
    var currentScreen: String? = null,
    var email: String? = null,
    var emailBackup: String? = null,
    var username: String? = null,
    var password: String? = null,
    var appleAuthenticationCode: String? = null,
    var facebookToken: String? = null,
    var googleToken: String? = null,
    var acceptRulesAndRegulations: Boolean? = null,
) {
    /**
     * Merges any property from another [ScreenUserInput] into this one if this property is null.
     */
    fun mergeFrom(screenUserInput: ScreenUserInput) {
        // Values already set here win, and only nulls take the other's value. For example, if this
        // has email "a" and the other has email "b" and username "u", email stays "a" and username
        // becomes "u".
        this.currentScreen = this.currentScreen ?: screenUserInput.currentScreen
        this.email = this.email ?: screenUserInput.email
        this.emailBackup = this.emailBackup ?: screenUserInput.emailBackup
        this.username = this.username ?: screenUserInput.username
        this.password = this.password ?: screenUserInput.password
        this.appleAuthenticationCode = this.appleAuthenticationCode ?: screenUserInput.appleAuthenticationCode
        this.facebookToken = this.facebookToken ?: screenUserInput.facebookToken
        this.googleToken = this.googleToken ?: screenUserInput.googleToken
        // A false already stored here is non-null, so it is kept even when the other value is
        // true.
        this.acceptRulesAndRegulations = this.acceptRulesAndRegulations ?: screenUserInput.acceptRulesAndRegulations
    }
}
