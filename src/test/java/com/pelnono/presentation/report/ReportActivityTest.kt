package com.pelnono.presentation.report

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ScreenTest
import app.core3.CommentOrigin
import app.reminder.creation.ReminderResultContracts
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.ReportSentContractParams

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest : ScreenTest() {

    /** Job 24: a comment reported through the report screen (the intent of the thread screen's report contract) reaches the API. */
    @Test
    fun reportingACommentSendsItToTheApi() {
        val token = signIn()
        val threadId = (1000L..1020L).first { "55 inch TV" in api("thread/$it", token) }
        val comment = JSONObject(api("thread/$threadId/comments", token)).getJSONArray("data").getJSONObject(0)
        val commentId = comment.getLong("comment_id")
        val intent = ReminderResultContracts(5).createIntent(app,
            ReportSentContractParams(CommentOriginParcelable(threadId, commentId), CommentOrigin.COMMENT))
        val activity = start(ReportActivity::class.java, intent)
        val root = activity.window.decorView
        idleUntil { nodes(root).any { "OPTION_A" in texts(it) } }
        click(root, "OPTION_A")
        idleUntil { nodes(root).any { texts(it).any { t -> t == "Next" || t == "Submit report" } } }
        click(root, if (nodes(root).any { "Submit report" in texts(it) }) "Submit report" else "Next")
        assertTrue(idleUntil { "\"reported\":true" in api("comment/$commentId", token).replace(" ", "") })
    }

    /** Clicks the Compose node showing [text] (or its nearest clickable parent). */
    private fun click(root: View, text: String) = generateSequence(nodes(root).first { text in texts(it) }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
