/*
 * Dispatches one activity-level callback by the integer type it was built with, casting the
 * untyped argument to what that branch needs: 0 a selected BottomItem, 1 a reselected BottomItem,
 * 2 an AuthState, 3 a MultiPurposeCard, any other value an OnBackPressedCallback. Every branch
 * runs inside with(activity), so the delegates it reads and changes (bottom navigation, motion
 * layout, drawer, home back stack) belong to that MainActivity and keep their state between calls.
 * Passing the wrong argument type for the chosen branch throws ClassCastException. Branches 0 and
 * 1 both end by posting the motion layout back to its start state.
 */
package app.adapter.delegates

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import app.model.AuthState
import app.model.Authenticated
import app.cards.MultiPurposeCard
import app.fragment.SearchSuggestionFragment
import coil.transform.CircleCropTransformation
import app.navigation.resetFragment
import app.pager.findCurrentFragment
import app.paging2.ErrorResult
import app.paging2.Left
import app.paging2.Right
import app.popover.DismissOnClickListener
import app.popover.PopoverFactory
import app.popover.PopoverGestureListener
import thread.mainlist.MainViewPagerFragment
import coil.imageLoader
import coil.request.ImageRequest
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R

/**
 * type is fixed at construction, so one instance always handles a single kind of event; a separate
 * instance is needed for each kind.
 */
class MainActivityCallback(val activity: MainActivity, val type: Int): Function1<Any?, Unit> {
    /**
     * Returns Unit in every branch; all effects go to the activity's views and delegates, none to
     * the caller.
     */
    override fun invoke(data: Any?): Unit {
    with(activity) {
            when (type) {
                0 -> {
                    val bottomItem: BottomItem = data as BottomItem
                    bottomNavigationDelegate.selectItem(bottomItem)
                    val motionLayoutDelegate = mainMotionLayoutDelegate
                    // post defers transitionToStart to the view's message queue, so
                    // updateTransition and selectedItem below are already set when the transition
                    // runs.
                    motionLayoutDelegate.motionLayout.post { motionLayoutDelegate.motionLayout.transitionToStart() }
                    motionLayoutDelegate.updateTransition(bottomItem)
                    motionLayoutDelegate.selectedItem = bottomItem
                }
                1 -> {
                    data as BottomItem
                    val navigationFragmentManager = bottomNavigationDelegate
                    // Takes whatever fragment fills the main content container; a null or unlisted
                    // fragment is not reset, though the motion layout is still sent to its start
                    // below.
                    var fragmentToReset: Fragment? = navigationFragmentManager.fragmentManager.findFragmentById(R.id.activity_main_content)
                    // Pager hosts (this one, InboxFragment and TabbedProfileFragment) reset only
                    // their visible page, found with findCurrentFragment; when no page is found
                    // nothing is reset.
                    if (fragmentToReset is MainViewPagerFragment) {
                        fragmentToReset = findCurrentFragment(
                            fragmentPagerAdapterViewPager = fragmentToReset.getViewPager(),
                            fragmentManager = fragmentToReset.childFragmentManager
                        )
                        if (fragmentToReset != null) {
                            resetFragment(fragmentToReset)
                        }
                    }
                    else if (fragmentToReset is UserActivityListFragment) {
                        resetFragment(fragmentToReset)
                    }
                    else if (fragmentToReset is SearchSuggestionFragment) {
                        val retry = { navigationFragmentManager.fragmentManager.popBackStack() }
                        // A search list that can still scroll up pops the back stack instead; only
                        // one already at its top calls reset().
                        if (fragmentToReset.canScrollUp()) {
                            retry()
                        }
                        else {
                            fragmentToReset.reset()
                        }
                    }
                    else if (fragmentToReset is InboxFragment) {
                        fragmentToReset = findCurrentFragment(
                            fragmentPagerAdapterViewPager = fragmentToReset.getViewPager(),
                            fragmentManager = fragmentToReset.childFragmentManager
                        )
                        if (fragmentToReset != null) {
                            resetFragment(fragmentToReset)
                        }
                    }
                    else if(fragmentToReset is TabbedProfileFragment) {
                        fragmentToReset = findCurrentFragment(
                            fragmentPagerAdapterViewPager = fragmentToReset.getViewPager(),
                            fragmentManager = fragmentToReset.childFragmentManager
                        )
                        if (fragmentToReset != null) {
                            resetFragment(fragmentToReset)
                        }
                    }
                    val motionLayoutDelegate = mainMotionLayoutDelegate
                    motionLayoutDelegate.motionLayout.post { motionLayoutDelegate.motionLayout.transitionToStart() }
                }
                2 -> {
                    // Maps the auth state to an image source: Left holds a photo URL, Right a
                    // drawable resource; any state that is not Authenticated, or null, gives null.
                    val state: AuthState? = data as AuthState?
                    val errorResult: ErrorResult<String, Int>? = when (state) {
                        is Authenticated -> {
                            when {
                                // An authenticated user with no photo URL falls back to the
                                // circular placeholder resource, which still goes through the same
                                // image request.
                                state.userPhotoUrl.isNullOrEmpty() -> Right(R.drawable.placeholder_user_circle)
                                else -> Left(state.userPhotoUrl!!)
                            }
                        }
                        else -> null
                    }
                    val viewDelegate = bottomNavigationViewDelegate
                    val navigationView = viewDelegate.navigationView
                    val menuItem = navigationView.menu.findItem(R.id.bottom_item_profile)
                    val menuItemView = navigationView.findViewById<View>(R.id.bottom_item_profile)
                    // Clears anything drawn on the profile item's overlay before its icon is
                    // replaced.
                    menuItemView.overlay.clear()

                    // also returns its non-null receiver, so the run block below executes only
                    // when errorResult is null, that is when the user is not authenticated. On
                    // failure a URL source falls back to the generic profile icon, while a
                    // resource source falls back to itself.
                    errorResult?.also {
                        val context = navigationView.context
                        // The profile picture is loaded as a circle; the generic profile icon stands in while loading
                        val request = ImageRequest.Builder(context)
                            .data(when (it) { is Left -> it.value; is Right -> it.value })
                            .transformations(CircleCropTransformation())
                            .placeholder(R.drawable.ic_bottom_item_profile_24dp)
                            .error(
                                when (it) {
                                    is Left -> R.drawable.ic_bottom_item_profile_24dp
                                    is Right -> it.value
                                }
                            )
                            .target(
                                onSuccess = { drawable -> menuItem.icon = drawable }
                            )
                            .build()
                        // The request is asynchronous and menuItem.icon is replaced only in
                        // onSuccess, so the current icon stays until the image arrives.
                        request.context.imageLoader.enqueue(request)
                    }
                    ?:
                    run {
                        // Signed-out case: restores the generic profile icon at once, without an
                        // image request.
                        menuItem.icon = ContextCompat.getDrawable(navigationView.context, R.drawable.ic_bottom_item_profile_24dp)
                    }
                }
                3 -> {
                    val multiPurposeCard: MultiPurposeCard = data as MultiPurposeCard
                    // Only SHOW_TRANSPARENCY_ONBOARDING builds a popover; any other card does
                    // nothing in this branch.
                    if (multiPurposeCard == MultiPurposeCard.SHOW_TRANSPARENCY_ONBOARDING) {
                        val packageInfo: PackageInfo
                        try {
                            packageInfo = this.packageManager.getPackageInfo("com.tippingcanoe.hukd", 0)
                        }
                        catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                            // If the package lookup fails the card is skipped; because with is
                            // inline, this return leaves invoke itself.
                            return
                        }
                        // Only shown on a fresh install, not after an update
                        if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) {
                            return
                        }
                        // The factory keeps the slide-in and slide-out animations and is also
                        // passed to the gesture listener below.
                        val popoverFactory = PopoverFactory(
                            this.layoutInflater,
                            AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
                            AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
                            1
                        )
                        val container = this.findViewById<ViewGroup>(R.id.activity_main_content)
                        val animationColor: Int = ContextCompat.getColor(this, R.color.background_dark)
                        // Both listeners call back into the activity and differ only by their
                        // index: 0 for the call to action, 1 for dismiss.
                        val onClickListenerCta = TipClickListener(activity, 0)
                        val onClickListenerDismiss = TipClickListener(activity, 1)
                        // Passed as the gravity of the popover (80 = Gravity.BOTTOM).
                        val cloudsColor = 80
                        val popover = popoverFactory.createCard(
                            animationColor,
                            cloudsColor,
                            container,
                            container.context.resources.getString(R.string.onboarding_transparency_message_title),
                            container.context.resources.getString(R.string.onboarding_transparency_message_description)
                        )
                        val imageView: View = (popover.findViewById(R.id.multi_purpose_card_image) as View)
                        imageView.setBackgroundResource(R.drawable.ic_mascot_nerd_48dp)
                        popover.requestFocus()
                        val labelCtaButton = container.context.getString(R.string.learn_more_label)
                        val titleDismissButton = container.context.getString(R.string.onboarding_transparency_got_it_button)
                        val getItButton: Button = (popover.findViewById(R.id.multi_purpose_card_end_button) as Button)
                        getItButton.text = titleDismissButton
                        // Each button click goes through a DismissOnClickListener that is given
                        // the popover and its container together with the inner listener.
                        val getItButtonOnClickListener = DismissOnClickListener(
                            onClickListenerDismiss,
                            popover,
                            container,
                            0
                        )
                        getItButton.setOnClickListener(getItButtonOnClickListener)
                        // Touches on the popover go to a GestureDetectorCompat backed by this
                        // listener, which receives the same dismiss listener as the got-it button.
                        val gestureListener = PopoverGestureListener(
                            popoverFactory,
                            container,
                            popover,
                            onClickListenerDismiss
                        )
                        val context2 = container.context
                        val gestureDetector = GestureDetectorCompat(context2, gestureListener)
                        popover.setOnTouchListener { _, event ->
                            gestureDetector.onTouchEvent(event)
                        }
                        // The start button is made visible here, so the card shows a
                        // call-to-action button next to the dismiss button.
                        val ctaButton: Button = (popover.findViewById(R.id.multi_purpose_card_start_button) as Button)
                        ctaButton.visibility = View.VISIBLE
                        ctaButton.text = labelCtaButton
                        val onClickListenerCtaButton = DismissOnClickListener(
                            onClickListenerCta,
                            popover,
                            container,
                            0
                        )
                        ctaButton.setOnClickListener(onClickListenerCtaButton)
                    }

                }
                else -> {
                    // Back handling acts only when a drawer delegate exists and the activity has a
                    // bottom navigation back stack; otherwise this branch does nothing.
                    data as OnBackPressedCallback
                    val drawer = navigationDrawerDelegate
                    if (drawer != null && hasBottomNavigationBackStackDelegate()) {
                        // An open drawer takes priority: it is closed and the back stack is left
                        // untouched.
                        if (drawer.drawerLayout.isDrawerOpen(drawer.gravity)) {
                            drawer.closeDrawer()
                        } else {
                            val backStackDelegate = homeNavigationDelegate
                            val backStack = backStackDelegate.backStack
                            // Drop the current item, then go back to the one before it
                            backStack.removeLastOrNull()
                            // Example: with stack [A, B, C] and C showing, C is dropped and B is
                            // returned for selection; with [A] or an empty stack this yields null
                            // and the activity finishes.
                            val bottomItem = backStack.removeLastOrNull()
                            if (bottomItem == null) {
                                finish()
                            } else {
                                val viewDelegate = backStackDelegate.host
                                // The flag is set before selection, so it is already on the item
                                // when the selection handlers receive it.
                                bottomItem.isFromBackStack = true
                                viewDelegate.selectedItem = bottomItem
                                val navigationView = viewDelegate.navigationView
                                val selectedItemId = navigationView.selectedItemId
                                val itemId = bottomItem.itemId
                                // When the item is already selected, the navigation callbacks are
                                // invoked directly instead of assigning the same selectedItemId
                                // again.
                                if (itemId == selectedItemId) {
                                    viewDelegate.navigationCallbacks.invoke(bottomItem)
                                } else {
                                    navigationView.selectedItemId = itemId
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
