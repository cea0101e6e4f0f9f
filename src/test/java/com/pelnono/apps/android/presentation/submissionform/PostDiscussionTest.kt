package com.pelnono.apps.android.presentation.submissionform

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import app.ui.editor.ContentEditorFragment
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import drareren.BelraRoFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user starts a discussion from the form the app opens for it (the Home pager's intent once
 * "discussion" is picked in the post-thread sheet): title, category (picked in the group selection), description, the
 * toolbar's post item; the replacement keeps the discussion and the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
class PostDiscussionTest : ScreenTest() {
    @Test
    fun postedDiscussionReachesTheServer() {
        SeedUser.signInWithProfile(server)
        val form = start(PostThreadActivity::class.java,
            PostThreadActivity.createIntent(app, ThreadType.DISCUSSION, SubmissionFormNavigationSource.SUBMIT_SCREEN))
        val fragment = form.supportFragmentManager.fragments.first { it is BelraRoFragment } as BelraRoFragment
        idleUntil { nodes(form).any { SemanticsActions.SetText in it.config } && fragment.richContentHolder?.view != null }

        nodes(form).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("Which kettle lasts longest?"))
        // The category field opens the group selection; the user picks the first group.
        nodes(form).first { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(GroupSelectionActivity::class.java.name, pick.intent.component!!.className)
        val groups = Robolectric.buildActivity(GroupSelectionActivity::class.java, pick.intent).setup().get()
        // Robolectric's paused looper runs no frame after the groups arrive: the list is laid out as a device's next frame.
        idleUntil { (list(groups.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
        val rows = list(groups.window.decorView)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        rows.getChildAt(0).performClick()
        idleUntil { groups.isFinishing }
        shadowOf(form).receiveResult(pick.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        // The form takes the group off the main thread: the user posts once it shows it.
        val group = shadowOf(groups).resultIntent.getStringExtra("com.tippingcanoe.hukd.extra:selected_main_group_name")!!
        idleUntil { group in ComposeNodes.texts(form.window.decorView).lines() }

        fragment.richContentHolder!!.textEditor.setText("Mine broke after a year; what do you use?")
        shadowOf(form).clickMenuItem(R.id.menu_post)
        var opened: android.content.Intent? = null
        // While it posts, the form shows an indeterminate progress bar: an endless animation that keeps the main looper
        // from ever idling, so its tasks are run one at a time (frames advance the clock) until the thread screen opens.
        val end = System.currentTimeMillis() + 60_000
        while (opened == null && System.currentTimeMillis() < end) {
            repeat(50) { shadowOf(android.os.Looper.getMainLooper()).runOneTask() }
            opened = shadowOf(form).nextStartedActivity?.takeIf { it.hasExtra("com.tippingcanoe.hukd.extra:thread_id") }
            Thread.sleep(20)
        }

        val threadId = opened!!.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L)
        val thread = JSONObject(api("thread/$threadId", "")).getJSONObject("data")
        assertEquals("Which kettle lasts longest?", thread.getString("title"))
        assertEquals(3, thread.getJSONObject("type").getInt("type_id"))
        assertTrue(thread.toString(), "Mine broke after a year" in thread.toString())
    }

    /** The form recreated (a rotation) shows one description editor, with the text typed before. */
    @Test
    fun recreatedFormKeepsOneDescriptionEditor() {
        SeedUser.signInWithProfile(server)
        val form = Robolectric.buildActivity(PostThreadActivity::class.java,
            PostThreadActivity.createIntent(app, ThreadType.DISCUSSION, SubmissionFormNavigationSource.SUBMIT_SCREEN)).setup()
        val editor = { (form.get().supportFragmentManager.fragments.first { it is BelraRoFragment } as BelraRoFragment).richContentHolder?.takeIf { it.view?.isAttachedToWindow == true } }
        idleUntil { editor() != null }
        editor()!!.textEditor.setText("Mine broke after a year")
        form.recreate()
        idleUntil { editor() != null }
        val editors = form.get().supportFragmentManager.fragments.filterIsInstance<ContentEditorFragment>()
        assertEquals(listOf("Mine broke after a year"), editors.map { it.textEditor.text.toString() })
    }

    private fun list(view: View): RecyclerView? = MainScreen.find(view) { it is RecyclerView } as RecyclerView?

    /** The semantics nodes of the Compose screens of [activity] (as the accessibility services read them). */
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> = ComposeNodes.roots(activity.window.decorView).flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
    }
}
