package com.pelnono.presentation.report

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import apiserver.ScreenTest
import app.core3.CommentOrigin
import app.reminder.creation.ReminderResultContracts
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import report.ReportSentContractParams
import reportoption.CommentReportOption

/** A deal, a comment and a user reported; each report reaches the API replacement with the reason and text. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest : ScreenTest() {

    /** A deal reported for a reason with a second step (the intent of the thread screen's report contract): the text typed there goes with it. */
    @Test
    fun reportingADealSendsTheReasonAndText() {
        val token = signIn()
        val threadId = (1000L..1020L).first { "55 inch TV" in api("thread/$it", token) }
        val activity = start(ReportActivity::class.java, ReminderResultContracts(5).createIntent(app,
            ReportSentContractParams(ThreadOriginParcelable(threadId), CommentOrigin.THREAD)))
        val root = activity.window.decorView
        assertTrue(idleUntil { node(root, "Wrong price or details") != null })
        click(root, "Wrong price or details")
        idleUntil { true } // the frame that shows the choice
        click(root, "Next")
        assertTrue(idleUntil { nodes(root).any { SemanticsActions.SetText in it.config } })
        nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("It is 499 now, not 399"))
        // Submit is enabled once the required text is there.
        assertTrue(idleUntil { node(root, "Submit report")?.let { SemanticsProperties.Disabled !in it.config } == true })
        click(root, "Submit report")
        assertTrue(idleUntil { server.reports().any { it["kind"] == "thread" } })
        val report = server.reports().last()
        assertEquals(listOf("thread", threadId, "option_d", "It is 499 now, not 399"),
            listOf(report["kind"], report["id"], report["type"], report["reason"]))
    }

    /** Next with no reason chosen: the first reason listed is sent, as the report screen's selection falls back to it. */
    @Test
    fun reportingACommentWithNoReasonChosenSendsTheFirst() {
        val token = signIn()
        val threadId = (1000L..1020L).first { "55 inch TV" in api("thread/$it", token) }
        val commentId = JSONObject(api("thread/$threadId/comments", token)).getJSONArray("data").getJSONObject(0).getLong("comment_id")
        val activity = start(ReportActivity::class.java, ReminderResultContracts(5).createIntent(app,
            ReportSentContractParams(CommentOriginParcelable(threadId, commentId), CommentOrigin.COMMENT)))
        val root = activity.window.decorView
        assertTrue(idleUntil { node(root, "Spam or advertising") != null })
        click(root, "Next")
        assertTrue(idleUntil { "\"reported\":true" in api("comment/$commentId", token).replace(" ", "") })
        assertEquals(CommentReportOption.OPTION_A.name, server.reports().last()["type"])
    }

    /** A user reported from the menu of their profile: the replacement keeps the report and the profile says it was sent. */
    @Test
    fun reportingAUserFromTheProfile() {
        signIn()
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, 1001L, 0, null, false))
        assertTrue(idleUntil { shadowOf(activity).optionsMenu?.findItem(R.id.menu_report)?.isVisible == true &&
            ComposeNodes.find(activity, "Message") != null })
        shadowOf(activity).clickMenuItem(R.id.menu_report)
        assertTrue(idleUntil { ComposeNodes.find(activity, "Report sent", SemanticsProperties.Text) != null })
        assertEquals(listOf("user", 1001L), server.reports().last().let { listOf(it["kind"], it["id"]) })
    }

    /** The node showing [text], in the screen's unmerged tree. */
    private fun node(root: View, text: String): SemanticsNode? = nodes(root).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Clicks the node showing [text] (or its nearest clickable parent). */
    private fun click(root: View, text: String) = generateSequence(node(root, text)!!) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
