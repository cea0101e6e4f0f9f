@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.form

import actionbar.ActionBarState
import actionbuttons.ActionBarButtons
import buttons.Buttons
import com.tippingcanoe.hukd.R
import formattedtext.FormattedText
import formsteps.FormStepsModel
import gallery.GalleryItem
import galleryform.GalleryFormContentLambda
import galleryform.GalleryFormModel
import galleryform.GalleryFormState
import galleryvalidation.ValidationError
import images.ImageSource
import kotlin.jvm.internal.Lambda
import screenstate.InitialScreenState
import screenstate.ScreenState
import statelayout.StateLayout
import textresolver.UiTextResolver
import theme.AppTheme
import uitext.FormattedResourceText
import uitext.ResourceText
import uitext.TextArg
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.material.LocalColors
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.Text
import androidx.compose.runtime.internal.composableLambda

/**
 * One two-argument callback class whose behaviour is chosen by caseIndex; the three captured
 * values mean something different in each case and are cast to the type that case expects.
 */
class FormContentLambda(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * This overload always selects case 3 and reorders the arguments, so its first argument lands
     * in the field named first, and so on.
     */
    constructor(
        first: Function2<*, *, *>?,
        second: Function2<*, *, *>?,
        third: Function2<*, *, *>?,
    ) : this(second, third, first, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Bits 0b1011 of the changed mask equal 2 only when no argument changed; skipping is
            // allowed only if the composer also reports it may skip.
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                G0.k0_2.a(second as G0.u_2, third as G0.a0_2, first as Function2<Any?, Any?, Unit>, c, 72)
            }
            return Unit
        }
            1 -> {
            val receiver = p1 as a1.b_2
            val constraints = (p2 as a1.a_2).a
            // An unbounded max width would leave nothing to divide between columns, so this fails
            // fast instead.
            if (a1.a_2.h(constraints) == Int.MAX_VALUE) throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
            val layoutDirection = a1.l.Ltr
            val paddingValues = second as F.Y_2
            val horizontalStart = androidx.compose.foundation.layout.a_2.c(paddingValues, layoutDirection)
            val horizontalEnd = androidx.compose.foundation.layout.a_2.b(paddingValues, layoutDirection)
            val horizontalPadding = horizontalEnd + horizontalStart
            val availableSize = a1.a_2.h(constraints) - receiver.Z(horizontalPadding)
            val horizontalSpacing = (first as F.g_2).a()
            val spacingPx = receiver.Z(horizontalSpacing)
            third as H.a_2
            // Worked example: 1000 px available with 12 px spacing leaves 988, giving two columns
            // of 494 each.
            val itemsSizeWithoutSpacing: Int = availableSize - spacingPx
            // two columns; the remainder goes to the first ones
            val dividedItemsSize = itemsSizeWithoutSpacing / 2
            // With 989 px the remainder is 1, so only the first column gets the extra pixel (495,
            // 494); column widths always sum to the space left after spacing.
            val divideMod = itemsSizeWithoutSpacing % 2
            val arr = ArrayList<Int>(2)
            repeat(2) { arr.add(dividedItemsSize + if (it < divideMod) 1 else 0) }
            val itemsSizeWithSpacing = arr.toIntArray()
            // Filled in by the arrangement call below, one start offset per column, in the given
            // layout direction.
            val outputPositions = IntArray(itemsSizeWithSpacing.size)
            (first as F.g_2).b(receiver, availableSize, itemsSizeWithSpacing, layoutDirection, outputPositions)

            return H.w_2(itemsSizeWithSpacing, outputPositions)
        }
            2 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if (((changed and 0xb) == 2) && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val inputState = third as P.T

            val inputTextKeyboardActions = P.u_2(inputState, 3)
            // The extra modifier is applied only when the state's e() check holds; otherwise the
            // empty modifier is kept.
            var inputModifier: k0.l = if (inputState.e()) {
                A0.G_2.a(k0.i.b, Unit, P.S(inputState, inputTextKeyboardActions, null))
            } else {
                k0.i.b
            }
            inputModifier = androidx.compose.foundation.b_2.a(
                androidx.compose.ui.focus.a_2.c(
                    androidx.compose.ui.focus.a_2.b(
                        androidx.compose.ui.layout.a_2.d(inputModifier, P.v_2(inputState, 3)),
                        inputState.h
                    ),
                    P.v_2(inputState, 4)
                ),
                true,
                null
            )
            inputModifier = androidx.compose.ui.input.key.a_2.a(
                A0.G_2.a(inputModifier, 8675309, P.E_2(P.v_2(inputState, 5), null)),
                P.v_2(inputState, 6)
            )
            var selectionModifier: k0.l = k0.i.b
            if (inputState.d() != null && inputState.g()) {
                val inputTextSelectionRange = inputState.f()
                // A selection modifier is added only when the range is non-empty (start differs
                // from end) and the extra condition holds.
                if ((inputTextSelectionRange != null && inputTextSelectionRange.a != inputTextSelectionRange.b) && B.k0_2.a()) {
                    selectionModifier = O3.c_2.r(selectionModifier, Ae.v_2(inputState, 10))
                }
            }
            // Selection handling is chained after the focus, layout and key modifiers, so it comes
            // last in the chain.
            inputModifier = inputModifier.c(selectionModifier)
            P.V_2.f(
                (second as k0.l).c(inputModifier),
                composableLambda(c, 1375295262, true, Ae.q_2(16, first as Function2<Any?, Any?, Unit>, inputState)),
                c,
                48,
                0
            )
            }
            return Unit
        }
            3 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                // Column layout node
                c.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, c)
                c.startReplaceableGroup(-1323940314)
                // The hash is read before the node is emitted so it can be written to a new node
                // or to one whose stored hash differs.
                val compositeKeyHash = c.P
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = materializerOf(k0.i.b)
                // Emitting a node requires the expected applier type; any other applier ends in an
                // exception.
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                c.startReusableNode()
                // When inserting, a new node is created from the factory; otherwise the existing
                // node is reused.
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableContent, SkippableUpdater(c), c, 2058660585)
                var label: Any? = null
                val inputLabel = first as Function2<Any?, Any?, Unit>?
                if (inputLabel != null) {
                    label = composableLambda(c, 620104160, true, Q.c_2(inputLabel, 1))
                }
                var placeholder: Any? = null
                val inputPlaceholder = second as Function2<Any?, Any?, Unit>?
                if (inputPlaceholder != null) {
                    placeholder = composableLambda(c, 1965858367, true, Q.c_2(inputPlaceholder, 3))
                }
                Q.h_2.a(
                    F.y_2.a,
                    label as f0.b_2?,
                    placeholder as f0.b_2?,
                    c,
                    6
                )
                (third as Function2<Any?, Any?, Any?>).invoke(c, 0)
                // These calls close the groups and node opened above, in reverse order; the count
                // must match the opening calls.
                c.endReplaceableGroup()
                c.endNode()
                c.endReplaceableGroup()
                c.endReplaceableGroup()
            }
            return Unit
        }
            4 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val currentStep = (second as State<*>).value as q0.t_2
            // The colour comes from the current step's value, so it changes whenever the observed
            // step changes.
            val providedColor = Q.b0_2.a.a(q0.t_2.d(currentStep.a))
            val title = third as F.Y_2
            val onBackClick = first as Function3<Any?, Any?, Any?, Any?>

            X.p_2.a(
                providedColor,
                composableLambda(c, -1699085201, true, Q.Q_2(title, onBackClick, 1)),
                c,
                48
            )
            }
            return Unit
        }
            5 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val topPadding = Q.g1_2.d
            val contentModifier = O3.c_2.Y(
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.j(second as k0.l, 0.0f, topPadding, 1)
                ),
                third as B.I0_2
            )
            // Column layout node
            c.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, c)
            c.startReplaceableGroup(-1323940314)
            val compositeKeyHash = c.P
            val localMap = c.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableContent = materializerOf(contentModifier)
            if (c.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                yd.a_2.e(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
            }
            yd.a_2.f(0, skippableContent, SkippableUpdater(c), c, 2058660585)
            (first as Function3<Any?, Any?, Any?, Any?>).invoke(F.y_2.a, c, 6)
            yd.a_2.g(c, false, true, false, false)
            }
            return Unit
        }
            6 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val uiStateMutableState = second as State<*>
            // The UI state wins whenever it has left the initial state; the view-model state is
            // used only while the UI state is still initial. If both are initial, the initial
            // state is rendered.
            var formValue: ScreenState? = InitialScreenState
            if (uiStateMutableState.value as ScreenState? != formValue) {
                formValue = uiStateMutableState.value as ScreenState?
            } else {
                val viewModelState = third as State<*>
                if (viewModelState.value as ScreenState? != formValue) {
                    formValue = viewModelState.value as ScreenState?
                }
            }
            StateLayout.render(
                formValue!!,
                Jd.p_2(first as FormStepsModel, 13),
                null,
                null,
                c,
                0,
                12
            )
            }
            return Unit
        }
            7 -> {
            val intt = (p1 as Number).toInt()
            val outt = (p2 as Number).toInt()
            val steps = second as i0.q_2<Any?>
            val outerChanges = third as MutableList<Boolean>
            val snapshot = first as MutableList<Any?>
            // The snapshot of the order is taken only before the first recorded move, so it keeps
            // the order as it was before this drag.
            if (outerChanges.isEmpty()) snapshot.addAll(steps)

            // Only image items are moved; a non-image source index is ignored. Each move records
            // whether it landed on a non-image item.
            if ((steps[intt] as GalleryItem).isImage) {
                outerChanges.add(!(steps[outt] as GalleryItem).isImage)
                // Remove then insert at the target index shifts the items between the two
                // positions by one.
                steps.add(outt, steps.removeAt(intt))
            }
            return Unit
        }
            8 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val formatArgs = first as Array<Any?>
            // A copy is passed on, so the receiver cannot change the captured array.
            val formatArgsCopy = formatArgs.copyOf()
            FormattedText.show(
                second as String,
                third as String,
                c,
                formatArgsCopy
            )
            }
            return Unit
        }
            9 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val uiStateMutableState = second as State<*>
            var formValue: ScreenState? = InitialScreenState
            if (uiStateMutableState.value as ScreenState? != formValue) {
                formValue = uiStateMutableState.value as ScreenState?
            } else {
                val viewModelState = third as State<*>
                if (viewModelState.value as ScreenState? != formValue) {
                    formValue = viewModelState.value as ScreenState?
                }
            }
            StateLayout.render(
                formValue!!,
                GalleryFormContentLambda(first as GalleryFormModel, 0),
                null,
                null,
                c,
                8,
                12
            )
            }
            return Unit
        }
            10 -> {
            val c = p1 as Composer
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val uiStateMutableState = second as State<*>
                // The error flag is true only when the current state value is a validation error.
                val isErrorElement = uiStateMutableState.value is ValidationError
                val lifecycleOwner = third as MutableState<*>
                val formState = first as GalleryFormState

                o0.A_2.b(
                    isErrorElement,
                    null,
                    null,
                    "",
                    composableLambda(c, 477198504, true, Q.M_2(uiStateMutableState, lifecycleOwner, formState, 2)),
                    c,
                    27648,
                    6
                )
            }
            return Unit
        }
            11 -> {
            val c = p1 as Composer
            val changed = (p2 as Number).toInt()
            if (((changed and 0xb) == 2) && c.skipping) {
                c.skipToGroupEnd()
            } else {
                val alignmentRight = k0.a_2.J
                var modifier: k0.l = k0.i.b
                modifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                modifier = androidx.compose.foundation.a_2.b(
                    modifier,
                    (c.consume(LocalColors) as Q.T).g(),
                    q0.J_2.a
                )
                // 16 horizontal and 8 vertical padding around a full-width row.
                modifier = androidx.compose.foundation.layout.a_2.i(modifier, 16f, 8f)

                // Row layout node
                c.startReplaceableGroup(693286680)
                val measurePolicy = rowMeasurePolicy(F.m_2.a, alignmentRight, c)
                c.startReplaceableGroup(-1323940314)
                val compositeKeyHash = c.P
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = materializerOf(modifier)
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableContent, SkippableUpdater(c), c, 2058660585)
                val rowScope = RowScopeInstance
                val navActionState = second as ActionBarState
                val leading = navActionState.leading
                // The leading button is wrapped in its own group because it is emitted only when
                // present; the group is closed whatever the outcome.
                c.startReplaceableGroup(438459907)
                if (leading != null) {
                    val primaryButtonModifier = androidx.compose.foundation.layout.d_2.e(k0.i.b, 40f)
                    ActionBarButtons.leadingButton(
                        leading,
                        first as Function0<Unit>,
                        primaryButtonModifier,
                        c,
                        384,
                        0
                    )
                }
                c.endReplaceableGroup()
                // A weighted spacer pushes the trailing button to the far end of the row.
                z5.a_2.f(c, o2.a_2.N(rowScope, k0.i.b, 1.0f))
                val secondaryButtonModifier = androidx.compose.foundation.layout.d_2.e(k0.i.b, 40f)
                ActionBarButtons.trailingButton(
                    navActionState.trailing,
                    third as Function0<Unit>,
                    secondaryButtonModifier,
                    c,
                    384,
                    0
                )
                yd.a_2.g(c, false, true, false, false)
            }
            return Unit
        }
            else -> {
            val c = p1 as Composer
            val changed: Int = (p2 as Number).toInt()
            if ((changed and 0xb) == 2 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                var modifier: k0.l = k0.i.b
                modifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                modifier = androidx.compose.foundation.layout.a_2.j(modifier, 16f, 0.0f, 2)
                val horizontalAlignment = k0.a_2.M
                // Column layout node
                c.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(F.m_2.c, horizontalAlignment, c)
                c.startReplaceableGroup(-1323940314)
                val compositeKeyHash = c.P
                val localMap = c.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = materializerOf(modifier)
                if (c.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                    yd.a_2.e(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                }
                yd.a_2.f(0, skippableContent, SkippableUpdater(c), c, 2058660585)
                android.support.v4.media.session.a_2.f(null, c, 0, 1)
                M3.p_2.b(
                    android.support.v4.media.session.a_2.R(second as ImageSource, c, 0),
                    null,
                    y0.c_2.m(androidx.compose.foundation.layout.d_2.i(k0.i.b, 92f), M.j_2.a(8f)),
                    null,
                    null,
                    0.0f,
                    null,
                    c,
                    56,
                    120
                )
                android.support.v4.media.session.a_2.f(null, c, 0, 1)
                val text = UiTextResolver.resolve(
                    ResourceText(
                        R.string.multi_step_form_gallery_voucher_overlay_title
                    ), c
                )
                val typographyLocal = LocalTypography
                val textStyle = (c.consume(typographyLocal) as Typography).h6
                val fontSize = E6.a_2.w(
                    20
                )
                val color = AppTheme.colors(c).titleText
                val textAlign = Y0.i(3)
                Text(
                    text, null, color, fontSize, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                    textStyle, c, 3072, 0, 65010
                )
                android.support.v4.media.session.a_2.e(null, c, 0, 1)
                val arg = third as String
                val text2 = UiTextResolver.resolve(
                    FormattedResourceText(
                        R.string.multi_step_form_gallery_voucher_overlay_description,
                        arrayOf<TextArg>(kotlin.jvm.internal.k_2.m(arg, "<this>", arg))
                    ), c
                )
                val textStyle2 = (c.consume(typographyLocal) as Typography).h6
                val fontSize2 = E6.a_2.w(
                    16
                )
                val color2 = AppTheme.colors(c).bodyText
                val textAlign2 = Y0.i(3)
                Text(
                    text2, null, color2, fontSize2, null, null, null, 0L, null, textAlign2, 0L, 0, false, 0, 0, null,
                    textStyle2, c, 3072, 0, 65010
                )
                android.support.v4.media.session.a_2.f(null, c, 0, 1)
                val str = UiTextResolver.resolve(
                    ResourceText(
                        R.string.multi_step_form_gallery_voucher_overlay_button
                    ), c
                )
                Buttons.primaryButton(str, null, null, 0L, first as Function0<Unit>, c, 0, 14)
                android.support.v4.media.session.a_2.f(null, c, 0, 1)
                // Closes the column's groups and node opened above, matching the opening calls.
                c.endReplaceableGroup()
                c.endNode()
                c.endReplaceableGroup()
                c.endReplaceableGroup()
            }
            return Unit
        }
        }
    }
}
