package com.pelnono.apps.android.app.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 52, what's new: the drawer's intent (AppInstanceInfoCache.showWhatsNew) shows the tutorial cards. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest : ScreenTest() {

    @Test
    fun showsTheTutorialCards() {
        val activity = start(WhatsNewActivity::class.java, Intent(app, WhatsNewActivity::class.java))
        idleUntil { true }

        val cards = activity.findViewById<RecyclerView>(android.R.id.list)
        assertTrue(cards.adapter!!.itemCount >= 13)
        assertTrue(texts(activity).size > 2)
    }
}
