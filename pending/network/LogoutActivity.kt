package com.pelnono.presentation.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.u0_2
import app.adapters2.ObjectHolder
import app.threaddetail2.DateFormatterFactory
import dagger.android.AndroidInjection
import logout.LogoutFragmentFactory
import javax.inject.Inject

/**
 * The logout screen: opened by the debug menu of MainActivity and, when the server rejects the
 * session (SyncableTask on 401 codes 20042, 20035, 20018, 20043), with the reason to show. It takes
 * the task over (new, cleared task) and hosts LogoutFragment, which LogoutFragmentFactory builds with
 * the injected view model factory, navigator and tracker and the reason. The activity injectors
 * register it.
 *
 * Pending (network-8): LogoutFragment (com.pelnono.presentation.logout) and the logout package it
 * needs (LogoutStore/LoginActivityRegistry, LogOutUseCase, CleanAfterLogOutUseCase: job 49) are
 * missing, and LogoutFragmentFactory's view model factory type is androidx.lifecycle.u0_2 (obfuscated,
 * not yet mapped). SyncableTask's ComposeSupport.startLogoutActivity(context, message) calls point at
 * LogoutActivity.start once this compiles.
 */
class LogoutActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: u0_2

    @Inject lateinit var navigator: ObjectHolder

    @Inject lateinit var tracker: DateFormatterFactory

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
