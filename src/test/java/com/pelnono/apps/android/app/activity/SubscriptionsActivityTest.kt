package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiTestClient
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Followed users: the user the signed-in user follows is listed on the followed-users screen; its follow control
 * unfollows them (the row leaves the list) and the snackbar's Undo follows them again; a longer list, dragged to its end,
 * pages in the rest and ends.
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

    /** 27 followed users: dragged to the end, the list loads its second page, shows them all and ends with "No more users". */
    @Test
    fun draggedToItsEndShowsEveryFollowedUser() {
        val client = ApiTestClient(server)
        val names = (1..27).map { "pal$it" }
        val ids = names.map { client.signUp(it).id }
        val token = signIn()
        ids.forEach { api("user/$it/follow", token, emptyMap()) }
        val activity = start(SubscriptionsActivity::class.java, Intent(app, SubscriptionsActivity::class.java))
        val rows = MainScreen.find(activity.window.decorView) { it is RecyclerView } as RecyclerView
        assertTrue(idleUntil { rows.adapter!!.itemCount > 25 })

        // A finger drawn up the list (slowly, so it stops where it is let go), until the list ends.
        fun drag() {
            val start = SystemClock.uptimeMillis()
            (0..10).forEach { step ->
                val action = if (step == 0) MotionEvent.ACTION_DOWN else if (step == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
                rows.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 100L, action, rows.width / 2f, rows.height * (0.9f - step * 0.08f), 0))
            }
        }
        val seen = mutableSetOf<String>()
        assertTrue(idleUntil {
            seen += texts(activity)
            drag()
            seen += texts(activity)
            seen.containsAll(names) && texts(activity).last() == "No more users"
        })
    }
}
