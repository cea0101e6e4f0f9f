package app.ui.feed

/**
 * What the referral offers screen shows: its loading, loaded, empty ([EmptyViewState]) or error
 * ([ErrorViewState]) content.
 */
sealed class ReferralViewState
