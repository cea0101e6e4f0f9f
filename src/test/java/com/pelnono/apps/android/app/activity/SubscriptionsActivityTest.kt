package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 39, followed users: the user the signed-in user follows is listed on the followed-users screen. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest : ScreenTest() {

    @Test
    fun listsTheFollowedUser() {
        val token = signIn()
        api("user/1001/follow", token, emptyMap())
        // The intent DestinationIntents builds for the followed-users destination.
        val activity = start(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java))

        assertTrue(idleUntil { "bargainbee" in texts(activity) })
    }
}
