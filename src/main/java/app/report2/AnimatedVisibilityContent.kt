package app.report2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalColors

/** Snackbar showing the given [SnackbarData] */

val SHORT: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(data, elevation = 1.dp)
}

/** Progress indicator shown inside an animated visibility block */

val MEDIUM: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(12.dp)
            .size(24.dp),
        color = LocalColors.current.c(),
    )
}

/** Progress indicator shown inside an animated visibility block */

val LONG: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(12.dp)
            .size(24.dp),
        color = LocalColors.current.c(),
    )
}
