package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 39, followed users: the user the signed-in user follows is listed on the followed-users screen; its follow control
 * unfollows them (the row leaves the list) and the snackbar's Undo follows them again.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest : ScreenTest() {

    @Test
    fun listsUnfollowsAndFollowsAgain() {
        val token = signIn()
        api("user/1001/follow", token, emptyMap())
        // The intent DestinationIntents builds for the followed-users destination.
        val activity = start(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java))
        val screen = activity.window.decorView
        assertTrue(idleUntil { MainScreen.row(screen, "bargainbee") != null })

        MainScreen.row(screen, "bargainbee")!!.findViewById<View>(R.id.user_follow)!!.performClick()
        assertTrue(idleUntil { "You no longer follow bargainbee" in texts(activity) && MainScreen.row(screen, "bargainbee") == null })
        assertTrue("bargainbee" !in api("user/following", token))

        MainScreen.find(screen) { it is TextView && it.text.toString() == "Undo" }!!.performClick()
        assertTrue(idleUntil { MainScreen.row(screen, "bargainbee") != null })
        assertTrue("bargainbee" in api("user/following", token))
    }
}
