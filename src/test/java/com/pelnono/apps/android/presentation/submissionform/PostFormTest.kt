package com.pelnono.apps.android.presentation.submissionform

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import com.pelnono.presentation.thread.ThreadType
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The multi-step post form as its tests drive it: its steps are pages over each other (the pages below
 * stay composed), so taps and checks go to the topmost one; Next step by step, and Submit, which opens the posted thread.
 */
abstract class PostFormTest : ScreenTest() {
    /**
     * The form the user opens from the launcher, signed in: the Home toolbar's "add thread", then [type]'s entry of the
     * post-thread sheet; the Home pager starts the form, shown once its link step is ready.
     */
    fun open(type: ThreadType): PostThreadActivity {
        SeedUser.signInWithProfile(server)
        val main = MainScreen.start()
        shadowOf(main).clickMenuItem(R.id.menu_thread_add)
        val home = MainScreen.content(main)!!
        MainScreen.idleUntil { (home.childFragmentManager.findFragmentByTag("PostThreadBottomSheetFragment") as DialogFragment?)?.dialog != null }
        val sheet = (home.childFragmentManager.findFragmentByTag("PostThreadBottomSheetFragment") as DialogFragment).requireDialog()
        val entry = if (type == ThreadType.DEAL) "Deal" else "Voucher"
        MainScreen.idleUntil { ComposeNodes.roots(sheet.window!!.decorView).any { find(it.semanticsOwner.unmergedRootSemanticsNode, entry) != null } }
        ComposeNodes.click(ComposeNodes.roots(sheet.window!!.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode, entry) })
        MainScreen.idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == PostThreadActivity::class.java.name }
        // The link step shows an endless progress animation while it checks: frames wait for the clock (idleAnimatedUntil).
        ShadowChoreographer.setPaused(true)
        val form = start(PostThreadActivity::class.java, shadowOf(main).nextStartedActivity)
        idleAnimatedUntil { top(form, "I have no link")?.config?.contains(SemanticsProperties.Disabled) == false }
        return form
    }

    /** Next, step by step: each of [steps] shows. */
    fun next(form: Activity, vararg steps: String) = steps.forEach { step ->
        ComposeNodes.click(top(form, "Next")!!)
        assertTrue(step, idleAnimatedUntil { texts(form, step) })
    }

    /** The posted thread's screen that the last [submit] opened. */
    lateinit var posted: Activity

    /** Submit: the posted thread's screen opens in place of the form and shows it; the thread as the replacement keeps it. */
    fun submit(form: Activity): JSONObject {
        ComposeNodes.click(top(form, "Submit")!!)
        assertTrue(idleAnimatedUntil { shadowOf(form).peekNextStartedActivity()?.hasExtra("com.tippingcanoe.hukd.extra:thread_id") == true })
        val opened = shadowOf(form).nextStartedActivity
        val thread = JSONObject(api("thread/" + opened.getLongExtra("com.tippingcanoe.hukd.extra:thread_id", -1L), "")).getJSONObject("data")
        val screen = start(Class.forName(opened.component!!.className).asSubclass(Activity::class.java), opened).also { posted = it }
        assertTrue(idleAnimatedUntil { thread.getString("title") in texts(screen) })
        assertTrue(form.isFinishing)
        return thread
    }

    /**
     * A voucher's discount [type] picked, and its field typed into: the field shows [type] as its placeholder only, which
     * goes once it holds text, so it is found again by its node.
     */
    fun discount(form: Activity, type: String, value: String) {
        ComposeNodes.click(top(form, type)!!)
        idleAnimatedUntil { top(form, type)?.config?.getOrNull(SemanticsProperties.Selected) == true }
        val field = ComposeNodes.find(form, type, SemanticsActions.SetText)!!
        ComposeNodes.type(field, value)
        assertTrue(idleAnimatedUntil { ComposeNodes.find(form) { it.id == field.id }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == value })
    }

    /**
     * The selection screen the form started for its result ([type]): the row showing [text] tapped, its result handed back,
     * and the form showing [text] (a tap before it shows would find the form without it).
     */
    fun pickRow(form: Activity, type: Class<out Activity>, text: String) {
        idleAnimatedUntil { shadowOf(form).peekNextStartedActivityForResult()?.intent?.component?.className == type.name }
        val pick = shadowOf(form).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(type, pick.intent).setup().get()
        val list = { MainScreen.find(selection.window.decorView) { it is RecyclerView } as RecyclerView? }
        idleAnimatedUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // Robolectric's paused looper runs no frame after the rows arrive: the list is laid out as a device's next frame.
        list()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        MainScreen.row(selection.window.decorView, text)!!.performClick()
        idleAnimatedUntil { selection.isFinishing }
        shadowOf(form).receiveResult(pick.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        assertTrue(idleAnimatedUntil { texts(form, text) })
    }

    /** The text the field labelled [label] holds; null while no such field takes text. */
    fun field(activity: Activity, label: String): String? =
        ComposeNodes.find(activity, label, SemanticsActions.SetText)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    /** The node that shows [text] and can be tapped on the topmost page (the pages below stay composed). */
    fun top(activity: Activity, text: String): SemanticsNode? =
        ComposeNodes.roots(activity.window.decorView).lastOrNull()?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (SemanticsActions.OnClick in node.config && (shows(node, text) || node.children.any { shows(it, text) })) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    private fun shows(node: SemanticsNode, text: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true

    /** The images the topmost page shows (their descriptions: on the gallery step, the uploaded files' names). */
    fun images(activity: Activity): List<String> = ComposeNodes.roots(activity.window.decorView).last().let {
        generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { n -> n.children }.takeIf { l -> l.isNotEmpty() } }
            .flatten().flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.toList()
    }

    /** Whether the topmost page shows [text]. */
    fun texts(activity: Activity, text: String): Boolean = ComposeNodes.roots(activity.window.decorView).lastOrNull()?.let {
        generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { n -> n.children }.takeIf { l -> l.isNotEmpty() } }
            .flatten().any { n -> shows(n, text) }
    } == true
}
