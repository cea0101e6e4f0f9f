package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import apiserver.ScreenTest
import apiserver.SeedUser
import app.fragment.CommentFragment
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.presentation.comment.CommentSortBy
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user writes a comment in the full-screen editor of a thread and sends it; the replacement keeps it. */
@RunWith(RobolectricTestRunner::class)
class PostCommentActivityTest : ScreenTest() {
    @Before
    fun signedIn() {
        SeedUser.signInWithProfile(server)
    }

    @Test
    fun sentCommentReachesTheThread() {
        val threadId = threadId("Kettle half price")
        // The intent as PostCommentActivity.startPostComment builds it from a thread's comment field (empty field: no holder).
        val intent = Intent(RuntimeEnvironment.getApplication(), PostCommentActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:action", 0)
            .putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
            .putExtra("com.tippingcanoe.hukd.extra:type_thread_id", 1L)
            .putExtra("com.tippingcanoe.hukd.extra:parent_comment_id", -1L)
            .putExtra("com.tippingcanoe.hukd.extra:replying_to_comment_id", -1L)
            .putExtra("com.tippingcanoe.hukd.extra:comment_sort_by", CommentSortBy.OLDEST_FIRST as Parcelable)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val activity = Robolectric.buildActivity(PostCommentActivity::class.java, intent).setup().get()
        val editor = activity.supportFragmentManager.findFragmentByTag("PostCommentFragment") as CommentFragment
        idleUntil { editor.view != null }
        editor.textEditor.setText("Bought two, the lid is sturdy.")
        shadowOf(activity).clickMenuItem(R.id.menu_validate)
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val comments = JSONObject(get("thread/$threadId/comments")).getJSONArray("data")
        val sent = (0 until comments.length()).map { comments.getJSONObject(it) }.single()
        assertTrue(sent.toString(), "Bought two, the lid is sturdy." in sent.toString())
        assertEquals(sent.getLong("comment_id"), shadowOf(activity).resultIntent.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1))
    }

    private fun threadId(title: String): Long {
        val threads = JSONObject(get("thread")).getJSONArray("data")
        return (0 until threads.length()).map { threads.getJSONObject(it) }.first { it.getString("title") == title }.getLong("thread_id")
    }

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().body!!.string()
}
