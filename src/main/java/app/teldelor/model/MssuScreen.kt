/*
 * Holds the texts, links, checkbox and user data one screen may show; every field defaults to
 * null, so a screen sets only what it uses. The two Boolean flags are nullable, so null stays
 * distinct from false.
 */
package app.teldelor.model

import user.UserDetails

data class MssuScreen(
    val title: String? = null,
    val emailHint: String? = null,
    val passwordHint: String? = null,
    val forgotPasswordButtonLabel: String? = null,
    val usernameHint: String? = null,
    val firstSection: String? = null,
    val secondSection: String? = null,
    val submitLabel: String? = null,
    val rulesAndRegulations: ClickableUIElement? = null,
    val privacyPolicy: ClickableUIElement? = null,
    val checkbox: ToggleableUIElement? = null,
    val user: UserDetails? = null,
    val suggestedUsername: String? = null,
    val showEmailValidationMessage: Boolean? = null,
    val showAvatarEditionButton: Boolean? = null
)
