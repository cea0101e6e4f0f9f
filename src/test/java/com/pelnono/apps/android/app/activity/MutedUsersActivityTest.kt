package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.View
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Muted users: the user the signed-in user mutes is listed on the muted-users screen and unmuted from its row, which then leaves the list. */
@RunWith(RobolectricTestRunner::class)
class MutedUsersActivityTest : ScreenTest() {

    @Test
    fun listsAndUnmutesTheMutedUser() {
        val token = signIn()
        api("user/1001/ignore", token, emptyMap())
        // The intent DestinationIntents builds for the muted-users destination.
        val activity = start(MutedUsersActivity::class.java, Intent(app, MutedUsersActivity::class.java))
        assertTrue(idleUntil { "bargainbee" in texts(activity) })

        activity.findViewById<View>(R.id.user_follow).performClick()
        assertTrue(idleUntil { "User unmuted" in texts(activity) && MainScreen.row(activity.window.decorView, "bargainbee") == null })
        assertTrue("bargainbee" !in api("user/ignored", token))
    }
}
