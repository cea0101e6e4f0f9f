/*
 * Supplies a value chosen by index: 0, 1 and 3 return the fragment's injected view model factory,
 * 2 starts the loyalty detail screen and yields Unit, and any other index reads the arguments'
 * time frame, or null.
 */
package thread.mainlist

import android.content.Intent
import androidx.core.os.BundleCompat
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity

// Shared producer for the view model factories, the loyalty screen launch and the argument time frame
class MainTabSource<T>(val tabIndex: Int, val fragment: MainViewPagerFragment) : () -> T {

    /**
     * The cast is unchecked, so T must match the chosen branch or the failure shows up where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        with(fragment) {
          return when (tabIndex) {
            0 -> viewModelFactory
            1 -> viewModelFactory
            2 -> {
                val activity = requireActivity()
                activity.startActivity(Intent(activity, LoyaltyProgramDetailActivity::class.java))
                Unit
            }
            3 -> viewModelFactory
            else -> arguments?.let {
               BundleCompat.getParcelable(
                    it,
                    "arg:time_frame",
                    TimeFrame::class.java
                )
            }
          } as T
        }
    }
}
