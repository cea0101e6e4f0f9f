/*
 * Composable body for one field of the additional report info form: a column with a title taken
 * from item.type, the text field, and an error line when errorText is given. textState holds the
 * field text; TextChangeHandler writes edits into it and reports them with item through
 * onValueChange, and PlaceholderDecorator shows the hint while it is empty. A remembered
 * FocusClearAction keyed on disposable and onAction serves as the keyboard action. invoke sends
 * any non-zero mode to renderFirst and mode 0 to renderSecond, which adds a row holding the error
 * and the 250 character counter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.report2

import G0.N0_2
import N.X_2
import N.Y_2
import N.Z_2
import N.a0_2
import Q.q2_2
import MutableState
import keyboard.FocusKeyHandler
import kotlin.jvm.internal.Lambda
import app.validation.AdditionalReportInfoForm
import app.display.FormattedText
import textformat.FormattedTextResolver
import theme.AppTheme
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.Text
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

// Mode 0 renders a multi-line description limited to 250 characters with a counter,
// mode 1 a single-line URL field.
class ReportFieldsSection : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, the first storing 1 and the second 0; invoke reads it to pick
     * the renderer.
     */
    val mode: Int
    val padding: Float
    /**
     * Its type selects the title string, and it is handed back to onValueChange with each accepted
     * edit.
     */
    val item: AdditionalReportInfoForm
    val formState: o0.p_2
    /**
     * Together with onAction, this is the key of the remembered FocusClearAction: a change in
     * either builds a new action.
     */
    val disposable: N0_2?
    val onAction: Function0<Unit>
    /**
     * When null, no error line is emitted; otherwise it is resolved through FormattedTextResolver
     * on each pass that is not skipped.
     */
    val errorText: FormattedText?
    val keyHandler: o0.h_2
    /**
     * Shared with the TextChangeHandler and PlaceholderDecorator built here, so an accepted edit
     * updates the field value and the hint, and in renderSecond the counter too.
     */
    val textState: Q_2<String>
    val onValueChange: Function2<AdditionalReportInfoForm, String, Unit>

    /**
     * Both constructors take the same parameters and differ only in where errorText sits: right
     * after onAction gives mode 1 (renderFirst), last gives mode 0 (renderSecond), so reordering
     * the arguments at a call site changes which field is drawn.
     */
    constructor(
        padding: Float,
        item: AdditionalReportInfoForm,
        formState: o0.p_2,
        disposable: N0_2?,
        onAction: Function0<Unit>,
        errorText: FormattedText?,
        keyHandler: o0.h_2,
        textState: Q_2<String>,
        onValueChange: Function2<AdditionalReportInfoForm, String, Unit>
    ) : super(2) {
        this.mode = 1
        this.padding = padding
        this.item = item
        this.formState = formState
        this.disposable = disposable
        this.onAction = onAction
        this.errorText = errorText
        this.keyHandler = keyHandler
        this.textState = textState
        this.onValueChange = onValueChange
    }

    constructor(
        padding: Float,
        item: AdditionalReportInfoForm,
        formState: o0.p_2,
        disposable: N0_2?,
        onAction: Function0<Unit>,
        keyHandler: o0.h_2,
        textState: Q_2<String>,
        onValueChange: Function2<AdditionalReportInfoForm, String, Unit>,
        errorText: FormattedText?
    ) : super(2) {
        this.mode = 0
        this.padding = padding
        this.item = item
        this.formState = formState
        this.disposable = disposable
        this.onAction = onAction
        this.keyHandler = keyHandler
        this.textState = textState
        this.onValueChange = onValueChange
        this.errorText = errorText
    }

    /**
     * Draws the mode 1 field: a column with the title, a gap, the text field and an optional error
     * line.
     */
    private fun renderFirst(i: Int, composer: Composer) {
        val empty = Composer.Empty
        // When the low bits of i equal 2 and composer.skipping returns true, only composer.skipToGroupEnd() runs and
        // nothing below is emitted.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val horizontalPadding = 16f
            // The column modifier applies a_2.k with 16f on both sides and 32f as the second
            // value, then d_2.c with padding.
            val columnModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 32f, horizontalPadding, 0f),
                padding
            )
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composer)
            composer.startReplaceableGroup(-1323940314)
            val hash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(columnModifier)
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
            // item.type is mapped by app.form.ui.A_2.t to a string resource, which a.a_2.Y
            // resolves; renderSecond builds the same title.
            Text(
                a.a_2.Y(app.form.ui.A_2.t(item.type), composer), null, 0L, E6.a_2.w(14), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062
            )
            z5.a_2.f(composer, androidx.compose.foundation.layout.a_2.j(modifier, 0f, 20f, 1))
            // Modifier order: the focus modifier with formState, then the FocusKeyHandler key
            // modifier, with d_2.d(1.0f) wrapped around both.
            val fieldModifier = androidx.compose.foundation.layout.d_2.d(
                androidx.compose.ui.input.key.a_2.a(
                    androidx.compose.ui.focus.a_2.b(modifier, formState),
                    FocusKeyHandler(keyHandler, 4)
                ),
                1.0f
            )
            composer.startReplaceableGroup(-338043303)
            val remembered = composer.rememberedValue()
            // interactionSource is reused from composer.rememberedValue() and only created when that slot still
            // holds the empty sentinel.
            val interactionSource = (if (remembered === empty) o2.a_2.x(composer) else remembered) as E.l
            composer.endReplaceableGroup()
            // q2_2.b decorates the field with interactionSource and with colors from q2_2.c, where
            // every color argument is left at 0L.
            val decoratedModifier = q2_2.b(
                fieldModifier, true, false, interactionSource,
                q2_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2097151)
            )
            val bottomPadding = 4f
            // The field gets bottomPadding (4f) through a_2.l before FieldSemantics.urlSemantics
            // is attached with false.
            val semanticsModifier = L0.l.a(
                androidx.compose.foundation.layout.a_2.l(decoratedModifier, 0f, 0f, 0f, bottomPadding, 7),
                false,
                FieldSemantics.urlSemantics
            )
            val value = textState.value
            val typography = LocalTypography
            // The text style is body1 from LocalTypography with AppTheme's text color;
            // renderSecond builds the same style.
            val textStyle = N0.y_2.a(
                (composer.consume(typography) as Typography).body1, AppTheme.colors(composer).text, 0L, null, null, 0L, 0L, null,
                null, 16777214
            )
            val keyboardOptions = a0_2(3, 1, 7, 18)
            composer.startReplaceableGroup(-338042327)
            val disposable = this.disposable
            val disposableChanged = composer.changed(disposable)
            val onAction = this.onAction
            // The non-short-circuit or makes composer.changed run for both keys on every pass;
            // with || the second call could be skipped and the composer's change slots would shift
            // from one pass to the next.
            val changed = disposableChanged or composer.changed(onAction)
            var action = composer.rememberedValue()
            // The action is rebuilt when disposable or onAction changed, or on the first pass
            // while the slot holds Composer.Empty; otherwise the remembered instance is reused
            // with the values captured at its last rebuild.
            if (changed || action === empty) {
                action = FocusClearAction(disposable, onAction, 1)
                composer.updateRememberedValue(action)
            }
            val keyboardAction = action as Function1<Y_2, Unit>
            composer.endReplaceableGroup()
            val keyboardActions = Z_2(keyboardAction, null, null, 62)
            val cursorBrush = q0.Q_2(AppTheme.colors(composer).cursor)
            // The field receives a TextChangeHandler in mode 1, which has no length limit, true
            // and 1 where renderSecond passes false and 0, and a PlaceholderDecorator in mode 1
            // that shows the URL hint.
            X_2.c(
                value, TextChangeHandler(onValueChange, item, textState, 1), semanticsModifier, false, false,
                textStyle, keyboardOptions, keyboardActions, true, 1, 0, null, null, null, cursorBrush,
                composableLambda(composer, -1463649588, true, PlaceholderDecorator(textState, 1)), composer, 905969664, 196608,
                15384
            )
            composer.startReplaceableGroup(-338041469)
            val errorText = this.errorText
            val error: String? = if (errorText == null) {
                null
            } else {
                FormattedTextResolver.resolve(errorText, composer)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2064541046)
            // The error Text uses the caption style and AppTheme's error color, with padding built
            // from bottomPadding.
            if (error != null) {
                val errorStyle = (composer.consume(typography) as Typography).caption
                val errorColors = AppTheme.colors(composer)
                Text(
                    error, androidx.compose.foundation.layout.a_2.l(modifier, 0f, bottomPadding, 0f, 0f, 13),
                    errorColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                    composer, 48, 0, 65528
                )
            }
            yd.a_2.g(composer, false, false, true, false)
            composer.endReplaceableGroup()
        }
    }

    /**
     * Draws the mode 0 description field: the same column, title and field steps as renderFirst,
     * then a row with the optional error and the character counter.
     */
    private fun renderSecond(i: Int, composer: Composer) {
        val empty = Composer.Empty
        // Same skip test as renderFirst: i = 2 skips while composer.skipping is true, and i = 3
        // renders because 3 and 0xb is 3.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val horizontalPadding = 16f
            val columnModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 32f, horizontalPadding, 0f),
                padding
            )
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(F.m_2.c, k0.a_2.L, composer)
            composer.startReplaceableGroup(-1323940314)
            val hash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val content = materializerOf(columnModifier)
            // Computed once and reused for the row node below, together with factory and the
            // setter objects.
            val validApplier = composer.applier is Applier<*>
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hash) {
                yd.a_2.e(hash, composer, hash, setHash)
            }
            yd.a_2.f(0, content, SkippableUpdater(composer), composer, 2058660585)
            Text(
                a.a_2.Y(app.form.ui.A_2.t(item.type), composer), null, 0L, E6.a_2.w(14), null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062
            )
            z5.a_2.f(composer, androidx.compose.foundation.layout.a_2.j(modifier, 0f, 20f, 1))
            // Unlike renderFirst, d_2.d(1.0f) is applied after q2_2.b rather than around the focus
            // and key modifiers, and the key handler gets 3.
            val fieldModifier = androidx.compose.ui.input.key.a_2.a(
                androidx.compose.ui.focus.a_2.b(modifier, formState),
                FocusKeyHandler(keyHandler, 3)
            )
            composer.startReplaceableGroup(-544725312)
            val remembered = composer.rememberedValue()
            val interactionSource = (if (remembered === empty) o2.a_2.x(composer) else remembered) as E.l
            composer.endReplaceableGroup()
            val colors = AppTheme.colors(composer)
            val colors2 = AppTheme.colors(composer)
            // The fourth and fifth color arguments of q2_2.c take colors.indicator from two
            // AppTheme.colors reads, and the last argument is 2097055 rather than renderFirst's
            // 2097151.
            val decoratedModifier = androidx.compose.foundation.layout.d_2.d(
                q2_2.b(
                    fieldModifier, true, false, interactionSource,
                    q2_2.c(0L, 0L, 0L, colors.indicator, colors2.indicator, 0L, 0L, 0L, 0L, 0L, composer, 2097055)
                ),
                1.0f
            )
            val bottomPadding = 4f
            val semanticsModifier = L0.l.a(
                androidx.compose.foundation.layout.a_2.l(decoratedModifier, 0f, 0f, 0f, bottomPadding, 7),
                false,
                FieldSemantics.descriptionSemantics
            )
            val value = textState.value
            val typography = LocalTypography
            val textStyle = N0.y_2.a(
                (composer.consume(typography) as Typography).body1, AppTheme.colors(composer).text, 0L, null, null, 0L, 0L, null,
                null, 16777214
            )
            val keyboardOptions = a0_2(3, 1, 7, 18)
            composer.startReplaceableGroup(-544724020)
            val disposable = this.disposable
            val disposableChanged = composer.changed(disposable)
            val onAction = this.onAction
            val changed = disposableChanged or composer.changed(onAction)
            var action = composer.rememberedValue()
            if (changed || action === empty) {
                action = FocusClearAction(disposable, onAction, 0)
                composer.updateRememberedValue(action)
            }
            val keyboardAction = action as Function1<Y_2, Unit>
            composer.endReplaceableGroup()
            val keyboardActions = Z_2(keyboardAction, null, null, 62)
            val cursorBrush = q0.Q_2(AppTheme.colors(composer).cursor)
            // TextChangeHandler in mode 0 drops edits longer than 250 characters, and
            // PlaceholderDecorator in mode 0 shows the additional description hint.
            X_2.c(
                value, TextChangeHandler(onValueChange, item, textState, 0), semanticsModifier, false, false,
                textStyle, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, cursorBrush,
                composableLambda(composer, -75680838, true, PlaceholderDecorator(textState, 0)), composer, 0, 196608, 16152
            )
            val arrangement = F.m_2.g
            composer.startReplaceableGroup(693286680)
            // The row under the field is built with F.m_2.g and k0.a_2.I, and holds the error text
            // and the counter.
            val rowPolicy = rowMeasurePolicy(arrangement, k0.a_2.I, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowContent = materializerOf(modifier)
            if (!validApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                yd.a_2.e(rowHash, composer, rowHash, setHash)
            }
            yd.a_2.f(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
            val rowScope = RowScopeInstance
            composer.startReplaceableGroup(-64745175)
            // A null errorText leaves only the spacer and the counter in the row.
            val errorText = this.errorText
            val error: String? = if (errorText == null) {
                null
            } else {
                FormattedTextResolver.resolve(errorText, composer)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-64745155)
            if (error != null) {
                val errorStyle = (composer.consume(typography) as Typography).caption
                val errorColors = AppTheme.colors(composer)
                Text(
                    error, androidx.compose.foundation.layout.a_2.l(modifier, 0f, bottomPadding, 0f, 0f, 13),
                    errorColors.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                    composer, 48, 0, 65528
                )
            }
            composer.endReplaceableGroup()
            // o2.a_2.N with rowScope and 1.0f is emitted between the error text and the counter.
            z5.a_2.f(composer, o2.a_2.N(rowScope, modifier, 1.0f))
            // Character counter for the 250 character limit.
            val counter = "${textState.value.length} / 250"
            val counterStyle = (composer.consume(typography) as Typography).caption
            // With 37 characters the counter reads "37 / 250"; because TextChangeHandler drops
            // longer edits, typing in this field cannot push it past 250 / 250.
            Text(
                counter, androidx.compose.foundation.layout.a_2.l(modifier, 0f, bottomPadding, 0f, 0f, 13), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, composer, 48, 0, 65532
            )
            // Two identical yd.a_2.g calls come last here, after the inner row; renderFirst, which
            // has no row, uses one such call followed by endReplaceableGroup.
            yd.a_2.g(composer, false, true, false, false)
            yd.a_2.g(composer, false, true, false, false)
        }
    }

    /**
     * changed is passed through unchanged as the skip bits for whichever renderer runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (mode != 0) {
            renderFirst(changed, composer)
        } else {
            renderSecond(changed, composer)
        }
    }
}
