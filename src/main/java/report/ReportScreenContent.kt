/*
 * Composable body that draws nothing and only skips its group when allowed.
 */
package report

import androidx.compose.runtime.Composer

/**
 * Composable content that renders nothing.
 */
val ReportScreenContent: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    }
}
