package onboarding

import app.display.FormattedText
import emptystate.FooterTimed

/**
 * Display model for the Save button reminder onboarding card.
 */
data class SaveButtonReminderOnboardingDisplayModel(
    val id: Long,
    val title: FormattedText,
    val description: FormattedText,
) : FooterTimed {
  /**
   * The id doubles as the time, so two cards with the same id report the same time.
   */
  override fun getTimeMillis() = id
  override fun accepts(other: Any?) = this == other
}
