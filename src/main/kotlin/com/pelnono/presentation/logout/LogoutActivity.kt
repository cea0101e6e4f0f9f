package com.pelnono.presentation.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import bridges.ActivityBridge
import app.tracking.EventTracker
import dagger.android.AndroidInjection
import logout.LogoutFragmentFactory
import javax.inject.Inject

/**
 * The logout screen: opened when the server rejects the session (SyncableTask on 401 codes 20042,
 * 20035, 20018, 20043 and the invalid-token message: LogoutActivity.start, mended in) and by the
 * log-out commands, Logout and LogoutEvent (GlobalCommandHandler; the left-out GlobalCommandBinding
 * names its log-out command LogoutCommand and opens this through UiTexts.openLogout), with the reason
 * to show. It takes the task over (new, cleared task) and hosts LogoutFragment, which
 * LogoutFragmentFactory builds with the injected view model factory (the app's ViewModelFactory,
 * whose map holds logout.LogoutViewModel, the view model), navigator, tracker and the reason.
 * The screen's tracker is the app's EventTracker, as the injectors give every screen's tracker
 * (LogoutFragmentFactory's type, app.threaddetail2.DateFormatterFactory, an R8-merged name, points
 * at it).
 */
class LogoutActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var navigator: ActivityBridge

    @Inject lateinit var tracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // The factory is set before super.onCreate, which recreates a restored fragment through it.
        supportFragmentManager.fragmentFactory =
            LogoutFragmentFactory(viewModelFactory, navigator, tracker, intent.getStringExtra(EXTRA_REASON))
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LogoutFragment::class.java, null)
                .commit()
        }
    }

    companion object {
        const val EXTRA_REASON = "com.pelnono.presentation.extra:reason_for_logout"

        /** Opens the logout screen in a cleared task, with [reason] shown on it. */
        @JvmStatic
        fun start(context: Context, reason: String?) {
            context.startActivity(
                Intent(context, LogoutActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_REASON, reason)
            )
        }
    }
}
