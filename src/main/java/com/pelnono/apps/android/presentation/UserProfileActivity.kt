/*
 * Shows a user profile as a header fragment above a view-pager fragment, both set up from intent
 * extras. createIntent writes the extras that onCreate reads on first creation and that
 * onNewIntent reads when the running activity receives a new intent. On a fresh start onCreate
 * builds both fragments with argument bundles and adds them to their containers. After recreation
 * it looks up the fragments the fragment manager has restored instead. onNewIntent then changes
 * the tab and reloads the user on those same fragments, so it depends on onCreate having assigned
 * both lateinit fields first.
 */
package com.pelnono.apps.android.presentation

import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.display.UpdateUser
import app.flow.Marker
import app.header.ToolbarActivity
import app.home.AppInstanceInfoCache
import extensions.getBooleanExtra
import extensions.getIntExtra
import extensions.getLongExtra
import extensions.injectActivity
import dagger.android.DispatchingAndroidInjector
import app.userprofile.UserProfileHost
import app.userprofile.UserProfileFragment
import com.tippingcanoe.hukd.R
import javax.inject.Inject
import command.GlobalCommandHandler
import ui.contentViewGroup

class UserProfileActivity : ToolbarActivity(R.layout.activity_user_profile),
    AnalyticsScreen,
    Marker,
    UserProfileHost {

    companion object {
        const val DEFAULT_SELECTED_TAB = 0

        /**
         * Opens the profile of [userId]; a null [selectedTab] opens tab [DEFAULT_SELECTED_TAB]. The
         * extra keys are the ones onCreate and onNewIntent read.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            userId: Long,
            selectedTab: Int?,
            extraTrackingInformation: String?,
            askForHistoryItem: Boolean,
        ): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
                .putExtra("com.tippingcanoe.hukd.extra:user_id", userId)
                .putExtra("com.tippingcanoe.hukd.extra:ask_for_history_item", askForHistoryItem)
            // The tab extra is left out when null, so onCreate falls back to DEFAULT_SELECTED_TAB
            // and onNewIntent leaves the current page as it is.
            if (selectedTab != null) {
                intent.putExtra("com.tippingcanoe.hukd.extra:selected_tab", selectedTab)
            }
            // Left out when null, so onCreate passes null into the pager's arguments.
            if (extraTrackingInformation != null) {
                intent.putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
            }
            return intent
        }
    }

    @Inject
    lateinit var globalCommandHandlerFactory: command.GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * Built in onCreate from the injected factory, so it cannot be used before that call.
     */
    lateinit var globalCommandHandler: GlobalCommandHandler

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = androidInjector

    lateinit var headerFragment: UserProfileFragment

    lateinit var fragment: UserProfileViewPagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which may restore fragments, so the injected
        // fields, including androidInjector, are already set when those fragments attach.
        injectActivity(this)

        super.onCreate(savedInstanceState)

        globalCommandHandler = globalCommandHandlerFactory.createActivityPresenter(this, this, contentViewGroup(this), appInstanceInfoCache)

        // The user id is mandatory. Without it, requireNotNull throws IllegalArgumentException
        // with this message.
        val userId = requireNotNull(intent?.getLongExtra("com.tippingcanoe.hukd.extra:user_id")) {
            "Extra com.tippingcanoe.hukd.extra:user_id should be set."
        }

        // Fragments are added only on first creation. On recreation the fragment manager has
        // already restored them, and adding them again would put duplicates in the containers.
        if (savedInstanceState == null) {
            val askForHistoryItem = intent?.getBooleanExtra("com.tippingcanoe.hukd.extra:ask_for_history_item") ?: false
            headerFragment = UserProfileFragment().apply {
                arguments = bundleOf(
                    "arg:user_id" to userId,
                    "arg:ask_for_history_item" to askForHistoryItem,
                )
            }
            supportFragmentManager.commit {
                add(
                    R.id.header_container,
                    headerFragment
                )
            }

            // For example, an intent built with a null selectedTab opens tab 0 here.
            val selectedTab = intent?.getIntExtra("com.tippingcanoe.hukd.extra:selected_tab") ?: DEFAULT_SELECTED_TAB
            val extraTrackingInformation =
                intent?.getStringExtra("com.tippingcanoe.hukd.extra:extra_tracking_information")

            fragment = UserProfileViewPagerFragment().apply {
                arguments = bundleOf(
                    "arg:user_id" to userId,
                    "arg:selected_tab" to selectedTab,
                    "arg:extra_tracking_information" to extraTrackingInformation,
                )
            }
            supportFragmentManager.commit {
                add(
                    R.id.activity_user_profile_content,
                    fragment
                )
            }
        } else {
            // These casts assume that the restored containers hold these fragment types. Any other
            // fragment there would throw ClassCastException.
            headerFragment =
                supportFragmentManager.findFragmentById(R.id.header_container) as UserProfileFragment
            fragment =
                supportFragmentManager.findFragmentById(R.id.activity_user_profile_content) as UserProfileViewPagerFragment
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent.run {
            // Each part acts only when its extra is present: a missing tab keeps the current page,
            // and a missing user id skips the reload.
            val newSelectedTab = getIntExtra("com.tippingcanoe.hukd.extra:selected_tab")
            if (newSelectedTab != null) {
                fragment.viewPager.currentItem = newSelectedTab
            }

            val userId = getLongExtra("com.tippingcanoe.hukd.extra:user_id")
            if (userId != null) {
                val askForHistoryItem = getBooleanExtra("com.tippingcanoe.hukd.extra:ask_for_history_item") ?: false
                val extraTrackingInformation =
                    getStringExtra("com.tippingcanoe.hukd.extra:extra_tracking_information")
                // The header reloads through its view model, while the pager is updated by pushing
                // an UpdateUser state into its stateLiveData.
                headerFragment.viewModel.loadUser(userId, askForHistoryItem, false)
                // For example, a userId of -1 reaches loadUser above unchanged but goes into
                // UpdateUser as null.
                fragment.viewModel.value.stateLiveData.setValue(
                    UpdateUser(
                        // -1 is passed on as no user id
                        userId = userId.takeIf { it != -1L },
                        extraTrackingInformation = extraTrackingInformation,
                    )
                )
            }
        }
    }
}
