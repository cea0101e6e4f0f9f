package command

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.home.AppInstanceInfoCache

/**
 * Builds the [GlobalCommandHandler] of a screen: a fragment's handler shows its pickers in the
 * fragment's child fragment manager (where the fragment listens for their results) and its
 * snackbars on the fragment's view; an activity's handler uses its own fragment manager and its
 * content view.
 */
class GlobalCommandHandlerFactory {

    fun create(fragment: Fragment, appInstanceInfoCache: AppInstanceInfoCache): GlobalCommandHandler =
        create(fragment, fragment.viewLifecycleOwner, fragment.view, appInstanceInfoCache)

    fun create(activity: FragmentActivity, appInstanceInfoCache: AppInstanceInfoCache): GlobalCommandHandler =
        create(activity, activity, activity.findViewById(android.R.id.content), appInstanceInfoCache)

    fun create(
        fragment: Fragment,
        lifecycleOwner: LifecycleOwner,
        view: View?,
        appInstanceInfoCache: AppInstanceInfoCache,
    ): GlobalCommandHandler =
        GlobalCommandHandler(fragment.requireActivity(), fragment.childFragmentManager, view, fragment, appInstanceInfoCache)

    fun create(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        view: View?,
        appInstanceInfoCache: AppInstanceInfoCache,
    ): GlobalCommandHandler =
        GlobalCommandHandler(activity, (activity as? FragmentActivity)?.supportFragmentManager, view, null, appInstanceInfoCache)

    fun createFragmentPresenter(
        fragment: Fragment,
        lifecycleOwner: LifecycleOwner,
        view: View?,
        appInstanceInfoCache: AppInstanceInfoCache,
    ): GlobalCommandHandler = create(fragment, lifecycleOwner, view, appInstanceInfoCache)

    fun createActivityPresenter(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        rootView: View?,
        cache: AppInstanceInfoCache,
    ): GlobalCommandHandler = create(activity, lifecycleOwner, rootView, cache)

    fun createCommandHandler(fragment: Fragment, appInstanceInfoCache: AppInstanceInfoCache): GlobalCommandHandler =
        create(fragment, appInstanceInfoCache)
}
