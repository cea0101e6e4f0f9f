package app.comment.model

import app.common.navigation.SheetContent

/** No dialog or bottom sheet is shown. */
data object NoDialog : SheetContent()
