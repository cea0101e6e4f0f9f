package apiserver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** A Compose screen's nodes as the user meets them (the merged semantics tree): found by their text, tapped, typed into. */
object ComposeNodes {
    /** The node showing [text] (in its texts or its field's label) that also has [action], if the screen shows one. */
    fun find(activity: Activity, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*> = SemanticsActions.OnClick): SemanticsNode? =
        find(activity.window.decorView, text, action)

    /** The same under [view] (a dialog's window). */
    fun find(view: View, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*> = SemanticsActions.OnClick): SemanticsNode? =
        roots(view).firstNotNullOfOrNull { root -> find(root.semanticsOwner.rootSemanticsNode, text, action) }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun type(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun find(node: SemanticsNode, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): SemanticsNode? =
        find(node) { n -> n.config.contains(action) && (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)).any { text in it } }

    /** The first node of the screen that [match] takes (an image by its content description). */
    fun find(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        roots(activity.window.decorView).firstNotNullOfOrNull { root -> find(root.semanticsOwner.rootSemanticsNode, match) }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** The texts the Compose screens under [view] show (their nodes' texts and fields), one a line. */
    fun texts(view: View): String = StringBuilder().also { out ->
        roots(view).forEach { root -> find(root.semanticsOwner.rootSemanticsNode) { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text))
                .forEach { out.append(it).append('\n') }
            false
        } }
    }.toString()

    /** The Compose screens under [view], in the order they are drawn (the topmost last). */
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
