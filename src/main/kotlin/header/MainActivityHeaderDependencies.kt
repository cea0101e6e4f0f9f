package header

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.adapter.delegates.ProfileHeaderFragment
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.userprofile.LoyaltyViewModel
import com.tippingcanoe.hukd.R

/**
 * What the main screen's header needs: the profile header shown in the header container while the
 * Profile tab is selected, and the loyalty view model ([state]) it shows.
 */
class MainActivityHeaderDependencies(
    val activity: AppCompatActivity,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val fragmentManager: FragmentManager,
    val appInstanceInfoCache: AppInstanceInfoCache,
    val state: LoyaltyViewModel,
) {
    /** Adds the profile header to the header container the first time it is shown. */
    fun setHeaderVisible(visible: Boolean) {
        if (visible && fragmentManager.findFragmentById(R.id.header_container) == null) {
            fragmentManager.commit { add(R.id.header_container, ProfileHeaderFragment()) }
        }
    }
}
