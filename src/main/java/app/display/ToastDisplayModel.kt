package app.display

/**
 * Contains the content to display when showing a toast as
 * opposed to a snackbar.
 */
data class ToastDisplayModel(val text: FormattedText, val duration: Int = 0)
