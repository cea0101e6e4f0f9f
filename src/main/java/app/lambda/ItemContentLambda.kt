/*
 * Packs two Compose lambdas into one (Any?, Composer, Int) -> Any? object, chosen by kind. Kind 0
 * comes from the enabled/label/role/onClick constructor and returns a Modifier built from a
 * remembered interaction source and the indication read from the composition. Kind 1 comes from
 * the submission constructor: it calls AppUtilsKt.imageItem for a bordered, overlaid image, then
 * may add cover and delete markers for the F.w_2 given as p1, and returns Unit. Because t, kParam
 * and cont are cast per kind, the constructor used decides which casts succeed.
 */
package app.lambda

import app.gallery.AppUtilsKt
import app.theming.Themes
import app.threaddetail.ui.ThreadDisplayHelpers
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
class ItemContentLambda private constructor(
    private val kind: Int,
    private val from: Boolean,
    private val t: Any?,
    private val kParam: Any?,
    private val cont: Any?,
) : (Any?, Composer, Int) -> Any? {

    /**
     * This constructor sets kind 1 and stores isCover in from, item in t, scope in kParam and
     * isDeleting in cont.
     */
    constructor(item: SubmissionItem, isCover: Boolean, scope: CoroutineScope, isDeleting: MutableState<Any?>) : this(
        1,
        isCover,
        item,
        scope,
        isDeleting,
    )

    /**
     * This constructor sets kind 0 and stores enabled in from, label in t, role in kParam and
     * onClick in cont, which matches the casts in branch 0.
     */
    constructor(enabled: Boolean, label: String, role: L0.g_2, onClick: () -> Unit) : this(
        0,
        enabled,
        label,
        role,
        onClick,
    )

    override fun invoke(p1: Any?, composer: Composer, composerInt: Int): Any? {
        return when (kind) {
            0 -> {
                // This outer group spans the whole modifier build and is closed just before the
                // modifier is returned, so the start and end calls must stay paired.
                composer.startReplaceableGroup(-756081143)
                val base = Modifier
                // consume reads the current value of the composition local B.f0_2.a; the cast
                // fails if that local holds a type other than B.d0_2.
                val indication = composer.consume(B.f0_2.a) as B.d0_2
                // Interaction source kept across recompositions
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                // A new source from o2.a_2.x is made only when the stored value is identical to
                // Composer.Empty; otherwise the stored one is reused.
                val interactionSource = if (remembered === Composer.Empty) o2.a_2.x(composer) else remembered
                composer.endReplaceableGroup()
                val modifier = androidx.compose.foundation.a_2.c(
                    base,
                    interactionSource as E.l,
                    indication,
                    from,
                    t as String,
                    kParam as L0.g_2,
                    cont as () -> Unit,
                )
                composer.endReplaceableGroup()
                modifier
            }

            else -> {
                val item = p1 as F.w_2
                // A local copy lets the item's changed bits be filled in without altering
                // composerInt.
                var composerInt2 = composerInt
                // Only when bits 1–3 are all clear are they filled in: 0 becomes 4 or 2 depending
                // on composer.changed(item).
                if ((composerInt2 and 14) == 0) {
                    composerInt2 = composerInt2 or (if (composer.changed(item)) 4 else 2)
                }
                // 91 keeps bits 0, 1, 3, 4 and 6. A composerInt2 of 18 stays 18, so the body is
                // skipped when the composer allows it. A value of 2 stays 2, so the body still
                // draws.
                if ((composerInt2 and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    val overlayColors = Themes.colors(composer)
                    val mod = androidx.compose.foundation.a_2.b(
                        base,
                        overlayColors.imageOverlay,
                        q0.J_2.a,
                    )
                    val colors = Themes.colors(composer)
                    val shape = M.j_2.a(8)
                    val m = ThreadDisplayHelpers.withBorder(mod, 1, colors.background, shape)
                    val submissionImage = t as SubmissionImage
                    val deleting = cont as MutableState<Any?>
                    // The Q.E0_2 built from kind code 2, the scope and the deleting state is
                    // handed to imageItem as its third argument.
                    AppUtilsKt.imageItem(
                        m,
                        submissionImage.url,
                        Q.E0_2(
                            2,
                            kParam as CoroutineScope,
                            deleting,
                        ),
                        composer,
                        0,
                        0,
                    )
                    // This group wraps only the cover check, so the slot layout stays the same
                    // whether or not the marker is drawn.
                    composer.startReplaceableGroup(-1366484897)
                    if (submissionImage.isCover && deleting.value as Boolean) {
                        // composerInt2 and 14 passes on only the item's changed bits.
                        AppUtilsKt.coverMarker(item, composer, composerInt2 and 14)
                    }
                    composer.endReplaceableGroup()
                    // The delete marker also requires from to be false. Since from holds isCover
                    // from the constructor, it never appears when that flag was true.
                    if (submissionImage.isDeletable && !from && deleting.value as Boolean) {
                        AppUtilsKt.deleteMarker(item, composer, composerInt2 and 14)
                    }
                }
                // This branch always yields Unit, while kind 0 yields the modifier.
                Unit
            }
        }
    }
}
