package com.pelnono.presentation.dispatch

import android.content.Intent
import android.net.Uri
import apiserver.ScreenTest
import com.pelnono.apps.android.app.activity.AccountActivationActivity
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: a link given to DispatchActivity (as DeeplinkHandler, PepperURLSpan and an activation e-mail's link start it)
 * is resolved by the API replacement's destination/from-url and opens the app's screen for it: a deal, a user's profile,
 * the account activation.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchActivityTest : ScreenTest() {

    @Test
    fun linksOpenTheirScreens() {
        val deal = open("https://www.deals.example/deals/1006")
        assertEquals(DealThreadActivity::class.java.name, deal.component!!.className)
        assertEquals(1006L, deal.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", 0))
        val profile = open("https://www.deals.example/profile/bargainbee")
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(1001L, profile.getLongExtra("com.tippingcanoe.hukd.extra:user_id", 0))
        val activation = open("https://www.deals.example/activate/a1b2c3")
        assertEquals(AccountActivationActivity::class.java.name, activation.component!!.className)
        assertEquals("a1b2c3", activation.getStringExtra("com.tippingcanoe.hukd.extra:hash_code"))
    }

    /** DispatchActivity started with [url]; the screen it opens. */
    private fun open(url: String): Intent {
        val dispatch = start(DispatchActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), DispatchActivity::class.java))
        idleUntil { shadowOf(dispatch).peekNextStartedActivity() != null }
        return shadowOf(dispatch).nextStartedActivity
    }
}
