package com.pelnono.apps.android.presentation.submissionform

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.apps.android.app.activity.CountrySelectionActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 26: a signed-in user starts a deal from the form the app opens for it (the Home pager's intent once "deal" is
 * picked in the post-thread sheet): a text with no link gets the link step's message; a text carrying a link is checked
 * by the replacement, which reads the link from it, and the essentials step opens; an empty title gets its message; the
 * country the deal ships from is picked in the country selection; with title and price the form goes on through the
 * gallery and description (typed in its editor) steps to the final details, whose Submit posts the deal: the replacement keeps what was typed
 * and the deal's thread opens.
 */
@RunWith(RobolectricTestRunner::class)
class PostDealTest : ScreenTest() {
    @Test
    fun dealFormChecksTheLinkAndTheTitle() {
        val form = open(ThreadType.DEAL)

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "not a link")
        idleAnimatedUntil { top(form, "Continue")?.config?.contains(SemanticsProperties.Disabled) == false }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { texts(form, "This link cannot be shared") }

        ComposeNodes.type(ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!, "Look: https://shop.example/kettle-half-price")
        idleAnimatedUntil { ComposeNodes.find(form, "Look: https", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Essentials") }
        assertEquals("https://shop.example/kettle-half-price",
            ComposeNodes.find(form, "Deal link", SemanticsActions.SetText)!!.config[SemanticsProperties.EditableText].text)

        ComposeNodes.click(top(form, "Next")!!)
        idleAnimatedUntil { texts(form, "This field is required") }
        // "Shipping from" opens the country selection; the country picked there is shown.
        ComposeNodes.click(top(form, "Shipping from")!!)
        idleAnimatedUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(form).nextStartedActivityForResult
        val countries = Robolectric.buildActivity(CountrySelectionActivity::class.java, pick.intent).setup().get()
        idleAnimatedUntil { (list(countries.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
        // Robolectric's paused looper runs no frame after the countries arrive: the list is laid out as a device's next frame.
        list(countries.window.decorView)!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        MainScreen.row(countries.window.decorView, "United Kingdom")!!.performClick()
        idleAnimatedUntil { countries.isFinishing }
        shadowOf(form).receiveResult(pick.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertTrue(idleAnimatedUntil { texts(form, "United Kingdom") })

        ComposeNodes.type(ComposeNodes.find(form, "Title", SemanticsActions.SetText)!!, "Kettle half price")
        ComposeNodes.type(ComposeNodes.find(form, "Price", SemanticsActions.SetText)!!, "19.99")
        idleAnimatedUntil { ComposeNodes.find(form, "19.99", SemanticsActions.SetText) != null && ComposeNodes.find(form, "Kettle half price", SemanticsActions.SetText) != null }
        next(form, "Add an image", "Description")
        // The description step's editor (a view beside the Compose step) takes the text.
        assertTrue(idleAnimatedUntil { editor(form.window.decorView) != null })
        editor(form.window.decorView)!!.setText("Half price at the shop until Sunday.")
        next(form, "Final details")
        // Submit posts the deal with what was typed; its thread screen opens in place of the form.
        val thread = submit(form)
        assertEquals("Kettle half price", thread.getString("title"))
        assertEquals(19.99, thread.getDouble("price"), 0.001)
        assertEquals("https://shop.example/kettle-half-price", thread.getString("link_uri"))
        assertTrue(thread.toString(), "Half price at the shop until Sunday." in thread.getString("description"))
        assertTrue(form.isFinishing)
    }

    /** A voucher: the code typed beside the shop's link and the percentage off picked reach the replacement. */
    @Test
    fun voucherWithCodeIsPosted() {
        val form = open(ThreadType.VOUCHER)
        ComposeNodes.type(ComposeNodes.find(form, "Shop link", SemanticsActions.SetText)!!, "https://shop.example/spring-sale")
        ComposeNodes.type(ComposeNodes.find(form, "Voucher code", SemanticsActions.SetText)!!, "SPRING10")
        idleAnimatedUntil { ComposeNodes.find(form, "SPRING10", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Continue")!!)
        idleAnimatedUntil { top(form, "Next") != null && texts(form, "Discount type") }

        // Each edit waits for the screen to show it, as a user's next tap would.
        ComposeNodes.type(ComposeNodes.find(form, "Title", SemanticsActions.SetText)!!, "Ten percent off the spring range")
        idleAnimatedUntil { ComposeNodes.find(form, "Ten percent", SemanticsActions.SetText) != null }
        ComposeNodes.click(top(form, "Percentage off")!!)
        idleAnimatedUntil { top(form, "Percentage off")?.config?.getOrNull(SemanticsProperties.Selected) == true }
        ComposeNodes.type(ComposeNodes.find(form, "Percentage off", SemanticsActions.SetText)!!, "10")
        idleAnimatedUntil { ComposeNodes.find(form, "10", SemanticsActions.SetText) != null }
        next(form, "Add an image", "Description", "Final details")
        val thread = submit(form)
        assertEquals("Ten percent off the spring range", thread.getString("title"))
        assertEquals(2, thread.getJSONObject("type").getInt("type_id"))
        assertEquals("SPRING10", thread.getString("code"))
    }

    /** The form the Home pager opens for [type], signed in, once its link step is ready. */
    private fun open(type: ThreadType): PostThreadActivity {
        SeedUser.signInWithProfile(server)
        // The link step shows an endless progress animation while it checks: frames wait for the clock (idleAnimatedUntil).
        ShadowChoreographer.setPaused(true)
        val form = start(PostThreadActivity::class.java,
            PostThreadActivity.createIntent(app, type, SubmissionFormNavigationSource.SUBMIT_SCREEN))
        idleAnimatedUntil { top(form, "I have no link")?.config?.contains(SemanticsProperties.Disabled) == false }
        return form
    }

    /** Next, step by step: each of [steps] shows. */
    private fun next(form: Activity, vararg steps: String) = steps.forEach { step ->
        ComposeNodes.click(top(form, "Next")!!)
        assertTrue(step, idleAnimatedUntil { texts(form, step) })
    }

    /** Submit: the posted thread's screen opens; the thread as the replacement keeps it. */
    private fun submit(form: Activity): JSONObject {
        ComposeNodes.click(top(form, "Submit")!!)
        assertTrue(idleAnimatedUntil { shadowOf(form).peekNextStartedActivity()?.hasExtra("com.tippingcanoe.hukd.extra:thread_id") == true })
        val threadId = shadowOf(form).nextStartedActivity.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L)
        return JSONObject(api("thread/$threadId", "")).getJSONObject("data")
    }

    /** The node that shows [text] and can be tapped on the topmost page (the pages below stay composed). */
    private fun top(activity: Activity, text: String): SemanticsNode? =
        roots(activity.window.decorView).lastOrNull()?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (SemanticsActions.OnClick in node.config && (shows(node, text) || node.children.any { shows(it, text) })) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    private fun shows(node: SemanticsNode, text: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true

    /** Whether the topmost page shows [text]. */
    private fun texts(activity: Activity, text: String): Boolean = roots(activity.window.decorView).lastOrNull()?.let {
        generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { n -> n.children }.takeIf { l -> l.isNotEmpty() } }
            .flatten().any { n -> shows(n, text) }
    } == true

    private fun editor(view: View): EditText? = when (view) {
        is EditText -> view.takeIf { it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editor(view.getChildAt(it)) }
        else -> null
    }

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
