/*
 * Base for plain fragments whose whole view is a Compose Content supplied by subclasses, built in
 * a final onCreateView.
 */
package app.exploration3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import compose.createComposeView
import extensions.getBooleanOrNull

abstract class ComposeFragment : Fragment() {
    @Composable
    abstract fun Content(modifier: Modifier)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val useNestedScroll = arguments
            ?.getBooleanOrNull("arg:nested_scroll_interop_enabled")
            ?: true
        return this.createComposeView {
            // Unless the argument is false, the modifier carries a nested-scroll interop
            // connection so scrolling inside Content reaches View-based nested-scroll parents.
            // Content must apply the modifier for this to take effect.
            val modifier = if (useNestedScroll) {
                Modifier.nestedScroll(rememberNestedScrollInteropConnection())
            } else {
                Modifier
            }
            Content(modifier)
        }
    }
}
