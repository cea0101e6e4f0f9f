package com.pelnono.presentation.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.image.ImageLoaderFactory
import app.tracking.EventTracker
import bridges.ActivityBridge
import com.tippingcanoe.hukd.R
import emptyview.EmptyViewBinder
import kotlinx.coroutines.launch
import logout.LogoutBackPressHandler
import logout.LogoutNavigationHandler
import logout.LogoutViewModel

/**
 * The logout screen, built by logout.LogoutFragmentFactory as LogoutFragment(viewModelFactory,
 * navigator, tracker, source), its view model from the activity's view model factory: the
 * [LogoutViewModel] logs the user out; [source] (the reason the screen was opened with) becomes its
 * userName. The screen shows the view model's state (loading, "logged out" with the reason and a go-back
 * button, an error with retry) as an empty view. LogoutNavigationHandler reads [viewModel] and [activityBridge]; back
 * presses go through LogoutBackPressHandler. What the screen reports through [tracker] is shown nowhere.
 */
class LogoutFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    val activityBridge: ActivityBridge,
    private val tracker: EventTracker,
    private val source: String?,
) : Fragment() {

    val viewModel: Lazy<LogoutViewModel> = viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.value.userName = source
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.item_empty_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = EmptyViewBinder(view)
        val imageLoader = ImageLoaderFactory(requireContext()).create()
        viewLifecycleOwner.lifecycleScope.launch { viewModel.value.state.collect { binder.bind(it, imageLoader) } }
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
