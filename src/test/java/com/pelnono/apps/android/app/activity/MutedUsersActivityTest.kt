package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiTestClient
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

    /** 55 muted users: the list, scrolled down by a finger until it ends, pages in all of them. */
    @Test
    fun scrolledToItsEndShowsEveryMutedUser() {
        val client = ApiTestClient(server)
        val muted = (1..55).associate { "hush$it" to client.signUp("hush$it").id }
        val token = signIn()
        muted.values.forEach { api("user/$it/ignore", token, emptyMap()) }
        val activity = start(MutedUsersActivity::class.java, Intent(app, MutedUsersActivity::class.java))
        val list = activity.findViewById<RecyclerView>(android.R.id.list)
        val seen = mutableSetOf<String>()
        assertTrue(idleUntil {
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 300L, action, list.width / 2f, list.height * (0.8f - i * 0.2f), 0))
            }
            seen += texts(activity)
            seen.containsAll(muted.keys)
        })
    }
}
