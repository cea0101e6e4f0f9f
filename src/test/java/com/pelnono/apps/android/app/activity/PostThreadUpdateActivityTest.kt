package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import apiserver.ComposeNodes
import apiserver.SeedUser
import app.fragment.PostThreadUpdateFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.submissionform.PostFormTest
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.tippingcanoe.hukd.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The thread's owner posts an update to their deal from its thread screen (the replacement keeps it, priority flag
 * and all; Updates lists it), adds information (shown on the thread), edits and deletes it from its menu, and edits its
 * description.
 */
@RunWith(RobolectricTestRunner::class)
class PostThreadUpdateActivityTest : PostFormTest() {

    @Test
    fun ownerPostsAnUpdate() {
        val (threadId, thread) = ownersDeal()
        shadowOf(thread).clickMenuItem(R.id.menu_post_thread_update)

        val request = shadowOf(thread).nextStartedActivityForResult
        val editor = start(PostThreadUpdateActivity::class.java, request.intent)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostThreadUpdateFragment") as PostThreadUpdateFragment
        idleUntil { fragment.view != null }
        fragment.textEditor.setText("Back in stock at the same price.")
        fragment.priorityUpdateSwitch.isChecked = true
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        idleUntil { editor.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val sent = JSONObject(get("thread/$threadId/updates")).getJSONArray("data").getJSONObject(0)
        assertTrue(sent.toString(), "Back in stock at the same price." in sent.getString("content"))
        assertTrue(sent.getBoolean("priority_update"))

        // Back on the thread screen, which gets the editor's result: the reloaded thread has an update, which Updates in
        // its menu lists.
        shadowOf(thread).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        idleUntil { shadowOf(thread).optionsMenu?.findItem(R.id.menu_thread_updates)?.isVisible == true }
        shadowOf(thread).clickMenuItem(R.id.menu_thread_updates)
        val list = start(ThreadUpdatesActivity::class.java, shadowOf(thread).nextStartedActivity)
        assertTrue(idleUntil { texts(list).any { "Back in stock at the same price." in it } })
    }

    /**
     * The owner adds information from the thread screen's menu; back on the thread screen, it shows under the deal;
     * its menu edits it, then deletes it.
     */
    @Test
    fun ownerAddsInformation() {
        val thread = ownersDeal().second
        shadowOf(thread).clickMenuItem(R.id.menu_add_additional_info)

        val request = shadowOf(thread).nextStartedActivityForResult
        val editor = start(PostThreadAdditionalInfoActivity::class.java, request.intent)
        val field = { MainScreen.find(editor.window.decorView) { it is EditText } as EditText? }
        idleUntil { field() != null }
        field()!!.setText("The stand fits 600 x 400 wall brackets.")
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        idleUntil { editor.isFinishing }

        shadowOf(thread).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(showsRow(thread, "The stand fits 600 x 400 wall brackets."))

        // Its menu (the row's overflow) offers its poster Edit: the editor opens filled with it; the thread shows the edit.
        pickFromMenuSheet(thread, R.id.additional_info_overflow_action, "Edit")
        assertTrue(idleUntil { shadowOf(thread).peekNextStartedActivityForResult() != null })
        val editRequest = shadowOf(thread).nextStartedActivityForResult
        val edited = start(PostThreadAdditionalInfoActivity::class.java, editRequest.intent)
        val editField = { MainScreen.find(edited.window.decorView) { it is EditText } as EditText? }
        assertTrue(idleUntil { editField()?.text?.toString() == "The stand fits 600 x 400 wall brackets." })
        editField()!!.setText("The stand fits 600 x 400 and 400 x 400 wall brackets.")
        shadowOf(edited).clickMenuItem(R.id.menu_validate)
        idleUntil { edited.isFinishing }
        shadowOf(thread).receiveResult(editRequest.intent, shadowOf(edited).resultCode, shadowOf(edited).resultIntent)
        assertTrue(showsRow(thread, "The stand fits 600 x 400 and 400 x 400 wall brackets."))

        // Its menu's Delete (the replacement answers with no data): the thread, loaded again, shows it no more.
        pickFromMenuSheet(thread, R.id.additional_info_overflow_action, "Delete")
        assertTrue(idleUntil { "The stand fits 600 x 400 and 400 x 400 wall brackets." !in texts(thread) })
    }

    /**
     * The owner's Edit in the thread screen's menu opens the posting form on the deal, filled with its link, title,
     * price and description; the owner changes the description and taps through to Update: the replacement keeps the new
     * description and the thread screen shows it.
     */
    @Test
    fun ownerEditsTheDescription() {
        val (threadId, thread) = ownersDeal()
        shadowOf(thread).clickMenuItem(R.id.menu_edit)

        val edit = shadowOf(thread).nextStartedActivityForResult
        assertEquals(threadId, edit.intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L))
        // The link step shows an endless progress animation while it loads: frames wait for the clock (idleAnimatedUntil).
        ShadowChoreographer.setPaused(true)
        val form = start(PostThreadActivity::class.java, edit.intent)
        assertTrue(idleAnimatedUntil { field(form, "Deal link") == "https://shop.example/tv" })
        assertTrue("Edit deal" in texts(form))
        idleAnimatedUntil { top(form, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        ComposeNodes.click(top(form, "Continue")!!)
        assertTrue(idleAnimatedUntil { top(form, "Next") != null && texts(form, "Edit the essentials") })
        assertTrue(ComposeNodes.find(form, "55 inch TV at a record low", SemanticsActions.SetText) != null)
        ComposeNodes.click(top(form, "Next")!!)
        idleAnimatedUntil { texts(form, "Add an image") }
        ComposeNodes.click(top(form, "Next")!!)
        val editor = { MainScreen.find(form.window.decorView) { it is EditText && it.isShown } as EditText? }
        assertTrue(idleAnimatedUntil { editor()?.text?.toString() == "A 4K television, delivered free." })
        editor()!!.setText("A 4K television, delivered free, wall mount included.")
        ComposeNodes.click(top(form, "Next")!!)
        idleAnimatedUntil { top(form, "Update") != null }
        // Another category: the deal moves from Electronics to Home & Living.
        ComposeNodes.click(top(form, "Category")!!)
        pickRow(form, GroupSelectionActivity::class.java, "Home & Living")
        ComposeNodes.click(top(form, "Update")!!)
        assertTrue(idleAnimatedUntil { form.isFinishing })
        val stored = JSONObject(get("thread/$threadId")).getJSONObject("data")
        assertEquals("A 4K television, delivered free, wall mount included.", stored.getString("description"))
        assertEquals("Home & Living", stored.getJSONObject("main_group").getString("name"))

        // Back on the thread screen, which gets the form's result: the description as edited; its groups, the new one only.
        shadowOf(thread).receiveResult(edit.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(showsRow(thread, "A 4K television, delivered free, wall mount included."))
        assertTrue(showsRow(thread, "Groups"))
        shadowOf(thread).clearNextStartedActivities()
        tap(thread, thread.findViewById<View>(R.id.thread_group_count_container)!!)
        idleAnimatedUntil { shadowOf(thread).peekNextStartedActivity() != null }
        val groups = start(GroupListActivity::class.java, shadowOf(thread).nextStartedActivity)
        assertTrue(idleAnimatedUntil { "Home & Living" in texts(groups) })
        assertFalse("Electronics" in texts(groups))
    }

    /** Whether the thread screen shows [text] in one of its rows (the list shows some at a time: each round brings the next into view). */
    private fun showsRow(thread: DealThreadActivity, text: String): Boolean {
        val list = MainScreen.find(thread.window.decorView) { it is RecyclerView } as RecyclerView
        var position = 0
        return idleAnimatedUntil {
            list.scrollToPosition(position++ % list.adapter!!.itemCount)
            text in texts(thread)
        }
    }

    /** The seed user signed in, on the thread screen the deal feed opens for their own TV deal; its id. */
    private fun ownersDeal(): Pair<Long, DealThreadActivity> {
        SeedUser.signInWithProfile(server)
        val threadId = threadId("55 inch TV at a record low")
        val thread = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))
        idleUntil { "55 inch TV at a record low" in texts(thread) }
        return threadId to thread
    }

    private fun threadId(title: String): Long {
        val threads = JSONObject(get("thread")).getJSONArray("data")
        return (0 until threads.length()).map { threads.getJSONObject(it) }.first { it.getString("title") == title }.getLong("thread_id")
    }

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().body!!.string()
}
