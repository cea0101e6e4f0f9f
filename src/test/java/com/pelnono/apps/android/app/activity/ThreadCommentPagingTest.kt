package com.pelnono.apps.android.app.activity

import androidx.fragment.app.FragmentActivity
import apiserver.ScreenTest
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20: a deal's and a discussion's comments past the first page show as the reader scrolls to the list's end. */
@RunWith(RobolectricTestRunner::class)
class ThreadCommentPagingTest : ScreenTest() {

    @Test
    fun scrollingToTheEndShowsEveryCommentOnceInOrder() {
        val token = signIn()
        for (type in listOf(1L, 3L)) {
            val id = JSONObject(api("thread", token, mapOf("type_id" to "$type", "title" to "Thread $type", "description" to "Talk.")))
                .getJSONObject("data").getLong("thread_id")
            val notes = (1..32).map { "Note $it on $type" }
            notes.forEach { api("thread/$id/comments", token, mapOf("content" to it)) }
            val screen: FragmentActivity = if (type == 1L) start(DealThreadActivity::class.java,
                DealThreadActivity.createIntent(app, OcularContext("hot"), false, id, type, -1L, false, false, null, null, false, null, false))
            else start(DiscussionThreadActivity::class.java, DiscussionThreadActivity.createIntent(app, OcularContext("hot"), false, id, -1L, false, false, false))
            val list = screen.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
            // Flung to the end again and again, as each page shows, until the newest comment shows.
            idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); notes.last() in texts(screen) }
            // Then read from the top, row by row.
            val shown = (0 until list.adapter!!.itemCount).flatMap { row ->
                list.scrollToPosition(row)
                idleUntil { list.findViewHolderForAdapterPosition(row) != null }
                MainScreen.texts(list.findViewHolderForAdapterPosition(row)!!.itemView).lines().filter { it in notes }
            }
            assertEquals(notes, shown)
        }
    }
}
