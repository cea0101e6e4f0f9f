package com.pelnono.presentation.logout

import android.content.Intent
import apiserver.ScreenTest
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import appbase.BaseApplication
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A session the server rejects (the user logged out elsewhere) logs the app out: a sync of the started app gets
 * the replacement's 401 code 20042 and opens LogoutActivity (SyncableTask), which shows its message and signs the app out;
 * the Home list sends its LogoutEvent and a screen's failed action the error mapper's Logout command, both to LogoutActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutActivityTest : ScreenTest() {

    @Test
    fun rejectedSessionLogsOut() {
        api("user/logout", signIn(), emptyMap())
        MainScreen.tab(MainScreen.start(), R.id.bottom_item_inbox)
        var intent: Intent? = null
        assertTrue(idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LogoutActivity::class.java.name
            && it.getStringExtra(LogoutActivity.EXTRA_REASON) != "You have been logged out." }?.also { intent = it } != null })
        val logout = start(LogoutActivity::class.java, intent!!)
        val session = (app as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        assertTrue(idleUntil { session.getAuthState() !is Authenticated && texts(logout).size == 3 })
        assertEquals(listOf("You have been logged out", "You have provided an invalid token.", "Go back"), texts(logout))
    }

    /** The thread list's way: the Home tab's list, refused to the rejected session, sends the list's LogoutEvent. */
    @Test
    fun rejectedSessionListLogsOut() {
        api("user/logout", signIn(), emptyMap())
        val activity = MainScreen.start()
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == LogoutActivity::class.java.name }
            ?.getStringExtra(LogoutActivity.EXTRA_REASON) == "You have been logged out." })
    }

    /** A screen's action refused to the rejected session: the thread screen's vote (another user's deal) maps it to the Logout command. */
    @Test
    fun rejectedSessionVoteLogsOut() {
        val token = signIn()
        val thread = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1007L, 1L, -1L, false, false, null, null, false, null, false))
        assertTrue(idleUntil { "Noise-cancelling headphones" in texts(thread) })
        api("user/logout", token, emptyMap())
        MainScreen.find(thread.window.decorView) { it.id == R.id.deal_thread_vote_minus && it.isShown }!!.performClick()
        var intent: Intent? = null
        // The vote's Logout command gives the standard reason (a sync refused meanwhile may open LogoutActivity with the server's).
        assertTrue(idleUntil { shadowOf(thread).nextStartedActivity?.takeIf { it.component?.className == LogoutActivity::class.java.name
            && it.getStringExtra(LogoutActivity.EXTRA_REASON) == "You have been logged out." }?.also { intent = it } != null })
        val logout = start(LogoutActivity::class.java, intent!!)
        assertTrue(idleUntil { "You have been logged out." in texts(logout) })
    }
}
