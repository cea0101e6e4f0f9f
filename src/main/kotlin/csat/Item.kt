package csat

/**
 * A one-off event of the satisfaction survey for its host to act on: a command to run
 * ([CsatCommandEvent]) or a snackbar to show ([ShowSuccessSnackbar]).
 */
sealed class Item
