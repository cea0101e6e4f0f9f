package com.pelnono.presentation.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.tracking.EventTracker
import bridges.ActivityBridge
import logout.LogoutBackPressHandler
import logout.LogoutNavigationHandler
import logout.LogoutStore

/**
 * The logout screen, built by logout.LogoutFragmentFactory as LogoutFragment(viewModelFactory,
 * navigator, tracker, source), its view model from the activity's view model factory: the
 * [LogoutStore] logs the user out; [source] (the reason the screen was opened with) becomes its
 * userName. LogoutNavigationHandler reads [viewModel] and [activityBridge]; back presses go
 * through LogoutBackPressHandler. What the screen reports through [tracker] is
 * shown nowhere.
 */
class LogoutFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    val activityBridge: ActivityBridge,
    private val tracker: EventTracker,
    private val source: String?,
) : Fragment() {

    val viewModel: Lazy<LogoutStore> = viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.value.userName = source
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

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
