/*
 * Hosts the privacy choices flow in one content container. On first creation it shows the landing
 * fragment, or only the notifications permission fragment when an intent extra asks for it. Each
 * swap goes on the back stack and hides the toolbar; after recreation updateToolbar restores the
 * toolbar from the top fragment's tag. View model events are handled against this activity and a
 * NotificationManagerCompat.
 */
package com.pelnono.presentation.userprivacychoices

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import androidx.lifecycle.Observer
import app.consent.NotificationsPermissionFragment
import app.consent.ZalleTorLandingFragment
import app.consent.UserZalleTorViewModel
import app.window.SystemBars
import app.display.ColorAttribute
import app.header.ToolbarActivity
import javax.inject.Inject

class UserZalleTorActivity : ToolbarActivity(R.layout.activity_user_privacy_choices), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<UserZalleTorViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // A missing extras bundle or a missing key both give false, which shows the landing
        // screen.
        val wantsToShowNotificationsPermissionScreen =
            intent.extras?.getBoolean("com.pelnono.presentation.extra:ONLY_SHOW_NOTIFICATIONS_PERMISSION_SCREEN") ?: false

        // Fragments are committed only on a fresh start, since the fragment manager restores its
        // own fragments after recreation; then only toolbar state is reapplied.
        if (savedInstanceState == null) {
            if (wantsToShowNotificationsPermissionScreen) {
                showNotificationsPermissionFragment()
            } else {
                showLandingFragment()
            }
        } else {
            updateToolbar()
        }

        val notificationManager = NotificationManagerCompat.from(baseContext)
        viewModel.events.observe(
            this,
            Observer { event ->
                event.handle(this, notificationManager)
            },
        )
    }

    /**
     * Any new intent shows the landing screen, ignoring the notifications-only extra, and pushes
     * another back stack entry.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showLandingFragment()
    }

    fun showLandingFragment() {
        supportFragmentManager.commit {
            replace(R.id.activity_user_privacy_choices_content, ZalleTorLandingFragment(), "UserZalleTorLandingFragment")
            // Each call adds a back stack entry, so Back undoes the replacement before leaving the
            // activity.
            addToBackStack(null)
        }
        toolbar.visibility = View.GONE
    }

    fun showNotificationsPermissionFragment() {
        supportFragmentManager.commit {
            replace(
                R.id.activity_user_privacy_choices_content,
                NotificationsPermissionFragment(),
                "NotificationsPermissionFragment",
            )
            addToBackStack(null)
        }
        toolbar.visibility = View.GONE
    }

    // Shows the toolbar only while the options fragment is on top
    fun updateToolbar() {
        // The last added fragment is taken as the top; its tag picks the toolbar state, and a null
        // tag or an empty list falls to the else branch.
        when (supportFragmentManager.fragments.lastOrNull()?.tag) {
            "UserZalleTorOptionsFragment" -> {
                toolbar.visibility = View.VISIBLE
                setTitle(R.string.fragment_user_privacy_choices_options_title)
            }
            else -> {
                window.apply {
                    // Dark status bar icons are used only in day mode, over the surface color.
                    val setLightStatusBar = !SystemBars.isNightMode(this@UserZalleTorActivity)
                    SystemBars.applySystemBarColors(
                        window = this,
                        activity = this@UserZalleTorActivity,
                        lightStatusBar = setLightStatusBar,
                        statusBarColor = ColorAttribute(R.attr.colorSurface),
                    )
                }
                toolbar.visibility = View.GONE
            }
        }
    }
}
