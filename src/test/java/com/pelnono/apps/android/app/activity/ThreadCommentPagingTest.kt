package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deal's and a discussion's comments past the first page show as the reader scrolls to the list's end. */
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
            assertEquals(notes, scrolledThrough(screen, list, notes, notes.last()))
        }
    }

    /**
     * The comment header's sort selector opens the four sorts, the current one (most helpful) marked; newest first
     * lists a deal's 32 comments from the newest, scrolled down to the oldest, each once; oldest first from the first.
     */
    @Test
    fun aSortPickedListsTheCommentsInItsOrder() {
        val token = signIn()
        val id = JSONObject(api("thread", token, mapOf("type_id" to "1", "title" to "Sorted deal", "description" to "Talk.")))
            .getJSONObject("data").getLong("thread_id")
        val notes = (1..32).map { "Sorted note $it" }
        notes.forEach { api("thread/$id/comments", token, mapOf("content" to it)) }
        val screen = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, id, 1L, -1L, false, false, null, null, false, null, false))
        val list = screen.supportFragmentManager.fragments.filterIsInstance<ThreadDetailFragment>().first().recyclerView
        val sorts = listOf("Newest first", "Oldest first", "Most helpful first", "Top first")
        for ((pick, order) in listOf("Newest first" to notes.reversed(), "Oldest first" to notes)) {
            // Scrolled down to the header, its sort selector tapped: the sheet's only item in its own colour is the current sort.
            var row = 0
            idleUntil { list.scrollToPosition(row++); screen.findViewById<TextView>(R.id.sort_by)?.isShown == true }
            val current = screen.findViewById<TextView>(R.id.sort_by)!!.text.toString()
            val sheet = openMenuSheet(screen, R.id.sort_by)
            val items = sorts.associateWith { sort -> MainScreen.find(sheet) { it is TextView && it.text.toString() == sort } as TextView }
            assertEquals(listOf(current), sorts.filter { sort -> items.values.count { it.currentTextColor == items.getValue(sort).currentTextColor } == 1 })
            var item: View = items.getValue(pick)
            while (!item.hasOnClickListeners()) item = item.parent as View
            item.performClick()
            assertTrue(idleUntil { screen.findViewById<TextView>(R.id.sort_by)?.text.toString() == pick })
            assertEquals(order, scrolledThrough(screen, list, notes, order.last()))
        }
    }

    /**
     * The [notes] the thread screen's [list] shows: flung to the end again and again, as each page shows, until [last]
     * shows, then read from the top, row by row.
     */
    private fun scrolledThrough(screen: FragmentActivity, list: RecyclerView, notes: List<String>, last: String): List<String> {
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); last in texts(screen) }
        return (0 until list.adapter!!.itemCount).flatMap { row ->
            list.scrollToPosition(row)
            idleUntil { list.findViewHolderForAdapterPosition(row) != null }
            MainScreen.texts(list.findViewHolderForAdapterPosition(row)!!.itemView).lines().filter { it in notes }
        }
    }
}
