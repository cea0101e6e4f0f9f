package feedback.errors

/** An error a screen reports to its user. */
abstract class ScreenError
