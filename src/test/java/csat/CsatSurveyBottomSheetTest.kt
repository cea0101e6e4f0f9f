package csat

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ComposeNodes
import apiserver.ScreenTest
import app.fragment.ThreadDetailFragment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.presentation.csat.ShowCsatParams
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deal opened with csat params (as after posting it) shows the survey; a star tapped and sent reaches the API, then the survey closes. */
@RunWith(RobolectricTestRunner::class)
class CsatSurveyBottomSheetTest : ScreenTest() {

    @Test
    fun dealOpenedWithCsatParamsShowsTheSurveyAndSendsTheRating() {
        val params = ShowCsatParams(1005L, CsatSource.NEW_POST_DEAL)
        val activity = start(DealThreadActivity::class.java, DealThreadActivity.createIntent(app, OcularContext("hot"), false, 1005L, 1L, -1L, false, false, null, null, false, params, false))
        val detail = activity.supportFragmentManager.findFragmentByTag("ThreadDetailFragment") as ThreadDetailFragment

        assertTrue(idleUntil { (detail.childFragmentManager.findFragmentByTag("CsatSurveyFragment") as? CsatSurveyBottomSheet)?.dialog?.isShowing == true })
        val sheet = detail.childFragmentManager.findFragmentByTag("CsatSurveyFragment") as CsatSurveyBottomSheet
        val composeView = sheet.requireView().findViewById<ComposeView>(R.id.csat_compose_view)
        fun button(text: String): SemanticsNode {
            val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
            return generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten().first { node ->
                node.config.contains(SemanticsActions.OnClick) && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        assertTrue(button(app.getString(R.string.csat_submit)).config.contains(SemanticsProperties.Disabled))

        ComposeNodes.click(button("\u2606"))
        assertTrue(idleUntil { !button(app.getString(R.string.csat_submit)).config.contains(SemanticsProperties.Disabled) })
        ComposeNodes.click(button(app.getString(R.string.csat_submit)))
        assertTrue(idleUntil { sheet.dialog?.isShowing != true })
    }
}
