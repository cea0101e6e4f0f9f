/*
 * Builds fragments for a FragmentManager, creating LogoutFragment through its constructor with the
 * view-model factory, bridge, tracker and optional source held here; every other class name goes
 * to the default FragmentFactory path.
 */
package logout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.pelnono.presentation.logout.LogoutFragment
import bridges.ActivityBridge
import app.tracking.EventTracker
import androidx.lifecycle.ViewModelProvider

internal class LogoutFragmentFactory(
    private val viewModelStore: ViewModelProvider.Factory,
    private val navigator: ActivityBridge,
    private val tracker: EventTracker,
    private val source: String?,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // className is a fully qualified name, so it is compared with qualifiedName.
            LogoutFragment::class.qualifiedName -> LogoutFragment(
                viewModelStore,
                navigator,
                tracker,
                source,
            )

            else -> super.instantiate(classLoader, className)
        }
    }
}
