package app.compose.lambdas

import V.w1
import V.z0_2
import app.ui.components.FormComponents
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class SubmitButtonContent private constructor(
    val kind: Int,
    val showProgress: Boolean,
    val enabled: Boolean,
    val label: Any?,
    val onClick: Any?,
    val content: Any?
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    constructor(provided: G0.U0_2?, modifier: k0.l?, flag: Boolean, state: P.l?, secondFlag: Boolean) :
        this(1, flag, secondFlag, provided, modifier, state)

    constructor(
        showProgress: Boolean,
        label: String?,
        enabled: Boolean,
        onClick: (() -> Any?)?,
        content: ((Any?, Any?) -> Any?)?
    ) : this(0, showProgress, enabled, label, onClick, content)

    constructor(showProgress: Boolean, enabled: Boolean, interactionSource: E.l?, colors: w1?, shape: q0.O_2?) :
        this(2, showProgress, enabled, interactionSource, colors, shape)

    /**
     * Kind 0 is set by the five-argument constructor that takes a label, kind 1 by the one that
     * takes a provided value, kind 2 by the one that takes an interaction source.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Progress indicator, clear button when there is text, otherwise the given content
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (this.showProgress) {
                    composer.startReplaceableGroup(1128017516)
                    FormComponents.ProgressIndicator(null, composer, 0, 1)
                    composer.endReplaceableGroup()
                } else {
                    val text = this.label as String?
                    if (text != null && text.length != 0) {
                        composer.startReplaceableGroup(1128017609)
                        composer.startReplaceableGroup(1128017639)
                        val action = onClick as (() -> Any?)?
                        val changed = composer.changed(action)
                        var remembered = composer.rememberedValue()
                        // The sentinel compared here marks an empty remembered slot on first
                        // composition.
                        if (changed || remembered === Composer.Empty) {
                            remembered = ActionAdapter(action, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        val clearAction = remembered as () -> Any?
                        composer.endReplaceableGroup()
                        FormComponents.ClearButton(this.enabled, null, clearAction, composer, 0, 2)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1128017772)
                        val trailing = content as ((Any?, Any?) -> Any?)?
                        trailing?.invoke(composer, 0)
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val provided = G0.k0_2.p.a(this.label as G0.U0_2?)
                    val state = content as P.l?
                    val secondFlag = this.enabled
                    val modifier = onClick as k0.l?
                    val flag = this.showProgress
                    // The constructor stored provided, modifier, flag, state and second flag in
                    // the label, onClick, showProgress, content and enabled fields; this reads
                    // them back in their first order.
                    X.p_2.a(provided, composableLambda(composer, -1338858912, true, P.a_2(modifier, flag, state, secondFlag)), composer, 56)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // This kind tests the changed flags with mask 3, not 0xb as the other kinds do.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    z0_2.a.a(this.showProgress, this.enabled, this.label as E.l?, onClick as w1?, content as q0.O_2?,
                        0.0f, 0.0f, composer, 12582912, 96)
                }
                return Unit
            }
        }
    }
}
