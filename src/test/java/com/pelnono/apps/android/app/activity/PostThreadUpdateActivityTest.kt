package com.pelnono.apps.android.app.activity

import android.app.Activity
import apiserver.ScreenTest
import apiserver.SeedUser
import app.fragment.PostThreadUpdateFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.tippingcanoe.hukd.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 29: the thread's owner posts an update to their deal from its thread screen; the replacement keeps it, priority flag and all. */
@RunWith(RobolectricTestRunner::class)
class PostThreadUpdateActivityTest : ScreenTest() {

    @Test
    fun ownerPostsAnUpdate() {
        SeedUser.signInWithProfile(server)
        // dealhunter's own TV deal, on the thread screen the deal feed opens.
        val threadId = threadId("55 inch TV at a record low")
        val thread = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))
        idleUntil { "55 inch TV at a record low" in texts(thread) }
        shadowOf(thread).clickMenuItem(R.id.menu_post_thread_update)

        val editor = start(PostThreadUpdateActivity::class.java, shadowOf(thread).nextStartedActivity)
        val fragment = editor.supportFragmentManager.findFragmentByTag("PostThreadUpdateFragment") as PostThreadUpdateFragment
        idleUntil { fragment.view != null }
        fragment.textEditor.setText("Back in stock at the same price.")
        fragment.priorityUpdateSwitch.isChecked = true
        shadowOf(editor).clickMenuItem(R.id.menu_validate)
        idleUntil { editor.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val updates = JSONObject(get("thread/$threadId/updates")).getJSONArray("data")
        val sent = updates.getJSONObject(0)
        assertTrue(sent.toString(), "Back in stock at the same price." in sent.getString("content"))
        assertTrue(sent.getBoolean("priority_update"))
    }

    /** Job 29: the owner's Edit in the thread screen's menu opens the posting form on that thread, in edit mode. */
    @Test
    fun ownerOpensTheEditForm() {
        SeedUser.signInWithProfile(server)
        val threadId = threadId("55 inch TV at a record low")
        val thread = start(DealThreadActivity::class.java,
            DealThreadActivity.createIntent(app, OcularContext("hot"), false, threadId, 1L, -1L, false, false, null, null, false, null, false))
        idleUntil { "55 inch TV at a record low" in texts(thread) }
        shadowOf(thread).clickMenuItem(R.id.menu_edit)

        val intent = shadowOf(thread).nextStartedActivity
        assertEquals(threadId, intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L))
        val form = start(PostThreadActivity::class.java, intent)
        idleUntil { "Edit deal" in texts(form) }
        assertTrue("Edit deal" in texts(form))
    }

    private fun threadId(title: String): Long {
        val threads = JSONObject(get("thread")).getJSONArray("data")
        return (0 until threads.length()).map { threads.getJSONObject(it) }.first { it.getString("title") == title }.getLong("thread_id")
    }

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().body!!.string()
}
