package app.banner2

import androidx.annotation.DimenRes

/** How the ticket sheet's snackbars are shown: their semantics / dismiss callbacks and their elevation. */
data class ThreadDetailSnackbarConfig(
    val snackbarSemanticsHandler: () -> Unit,
    val snackbarDismissHandler: () -> Unit,
    @DimenRes val snackbarElevation: Int,
)
