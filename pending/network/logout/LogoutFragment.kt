package com.pelnono.presentation.logout

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import bridges.ActivityBridge
import logout.LogoutBackPressHandler
import logout.LogoutNavigationHandler
import logout.LogoutStore

/**
 * DRAFT (logout-11, round 11; not compiled): the logout screen, built by the first-commit
 * logout.LogoutFragmentFactory as LogoutFragment(viewModelFactory, navigator, tracker, source).
 * LogoutNavigationHandler reads `viewModel` (a Lazy: `viewModel.value`) and `activityBridge`
 * (bridges.ActivityBridge, written: getMainActivityIntent). The factory types the navigator as
 * app.adapters2.ObjectHolder (an R8-merged holder, 153 errors; point it at bridges.ActivityBridge)
 * and the tracker as app.threaddetail2.DateFormatterFactory (missing; names part; what the fragment
 * does with it is shown nowhere). The view: an empty-state view bound to store.state (owner of the
 * empty-state view: not found yet); the source reaches LogoutStore.userName through the factory.
 */
class LogoutFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    val activityBridge: ActivityBridge,
    private val tracker: Any?,
    private val source: String?,
) : Fragment() {

    val viewModel: Lazy<LogoutStore> = viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigate = LogoutNavigationHandler(this)
        viewModel.value.stateLiveData.observe(viewLifecycleOwner) { navigate(it) }
        val back = LogoutBackPressHandler(this)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = back(this)
            },
        )
    }
}
