/*
 * Decoration lambda for the report text fields: it lays out one node, emits a hint while the field
 * text is empty, then emits the given innerTextField in the same node. The hint uses the
 * placeholder color of a ContextAppColors built over a Theme_Pepper context. mode picks the hint
 * string and a group key: 0 gives the additional description hint, any other value the deal URL
 * hint. ReportFieldsSection passes 0 for its description field and 1 for its URL field; apart from
 * those two values both branches run the same steps.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.report2

import MutableState as RootMutableState
import android.content.Context
import android.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R
import designsystem.AppColors
import designsystem.ContextAppColors
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material.Text
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.Modifier

// Shows a hint over the text field while it is empty.
class PlaceholderDecorator(
    val textState: Q_2<String>,
    val mode: Int
) : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(innerTextField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // If the caller left the innerTextField bits of changed at 0, they are filled in
                // as 4 or 2 from composer.changed(innerTextField).
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(innerTextField)) 4 else 2) else changed
                // Only composer.skipToGroupEnd() runs when these bits give 18 under mask 0x5b and composer.skipping
                // returns true. The box and the field are then not emitted.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each startReplaceableGroup in this branch has a matching endReplaceableGroup
                    // further down, the last two closing 733328855 and -1323940314; an early
                    // return between them would leave the groups unbalanced.
                    composer.startReplaceableGroup(733328855)
                    val modifier = Modifier
                    // The measure policy comes from F.s_2.c with k0.a_2.a and false, and is set on
                    // the node below through ComposeUiNode.SetMeasurePolicy.
                    val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(modifier)
                    // invalidApplier() is called before the box is built whenever composer.applier is not an
                    // Applier<*>.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // composer.inserting decides between building the node from factory and calling i0().
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies the measure policy and the locals only while inserting
                    // or when they differ from the remembered value, so repeated passes with equal
                    // values do not touch the node.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // hash is written only when composer.inserting is set or the stored value differs from
                    // it.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        yd.a_2.e(hash, composer, hash, setHash)
                    }
                    yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
                    // This group wraps the conditional hint, so the slot layout stays the same
                    // whether or not the hint is emitted.
                    composer.startReplaceableGroup(828212973)
                    // Only an empty string shows the hint: with "" the length is 0 and the Text is
                    // emitted, and after one typed character the group stays empty.
                    if (textState.value.length == 0) {
                        composer.startReplaceableGroup(-493328921)
                        val localContext = LocalContext
                        // The composer's LocalContext context is wrapped in a ContextThemeWrapper
                        // with R.style.Theme_Pepper and passed through localContext.a(...).b, then
                        // combined with M3.i.u(composer); only the placeholder color is read from
                        // the result.
                        val colors: AppColors = ContextAppColors(
                            localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        composer.endReplaceableGroup()
                        val fontSize = E6.a_2.w(14)
                        // The mode 0 hint is report_content_text_hint_additional_description,
                        // resolved through a.a_2.Y, with its font size from E6.a_2.w(14).
                        val hint = a.a_2.Y(R.string.report_content_text_hint_additional_description, composer)
                        val hintColor = colors.placeholder
                        Text(
                            hint, null, hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058
                        )
                    }
                    composer.endReplaceableGroup()
                    // Only the innerTextField change bits are forwarded: for example a dirty of
                    // 0x14 passes 0x14 and 0xe = 4.
                    J6.a_2.v(dirty and 0xe, innerTextField, composer, false, true)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // Same change-bit test as mode 0: changed 16 with an unchanged innerTextField
                // becomes 16 or 2 = 18, which skips when composer.skipping is true; changed 0 with
                // a changed lambda becomes 4, and 4 and 0x5b is 0, so it renders.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(innerTextField)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(733328855)
                    val modifier = Modifier
                    val measurePolicy = F.s_2.c(k0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        yd.a_2.e(hash, composer, hash, setHash)
                    }
                    yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
                    // Only this group key and the hint string below differ from the mode 0 branch.
                    composer.startReplaceableGroup(1993254730)
                    if (textState.value.length == 0) {
                        composer.startReplaceableGroup(-493328921)
                        val localContext = LocalContext
                        val colors: AppColors = ContextAppColors(
                            localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
                            M3.i.u(composer)
                        )
                        composer.endReplaceableGroup()
                        val fontSize = E6.a_2.w(14)
                        // The hint for any non-zero mode is report_flow_deal_url_field.
                        val hint = a.a_2.Y(R.string.report_flow_deal_url_field, composer)
                        val hintColor = colors.placeholder
                        Text(
                            hint, null, hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131058
                        )
                    }
                    composer.endReplaceableGroup()
                    // innerTextField follows the optional hint, so the field is emitted on every
                    // pass that is not skipped, whether or not the hint shows.
                    J6.a_2.v(dirty and 0xe, innerTextField, composer, false, true)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
