package app.ui.actions

import javax.inject.Inject

/**
 * Plural forms for notification texts; TemplateNotificationDisplayer resolves the stack titles'
 * plural category itself, with the app locale.
 */
class PepperPluralsHelper @Inject constructor()
