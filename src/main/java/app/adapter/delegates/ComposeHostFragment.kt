/*
 * Hosts a Compose body: Content wraps ComposeHostContent in PepperTheme and passes the caller's
 * modifier straight through to it.
 */
package app.adapter.delegates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.exploration3.ComposeFragment
import app.ui.compose.ComposeHostContent
import app.ui.theme.PepperTheme

/**
 * Fragment which hosts a Compose UI body.
 */
class ComposeHostFragment : ComposeFragment() {

    @Composable
    override fun Content(modifier: Modifier) {
        PepperTheme {
            ComposeHostContent(modifier)
        }
    }
}
