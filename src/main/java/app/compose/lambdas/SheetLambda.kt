/*
 * Packs four unrelated composable bodies into one two-argument lambda class and picks one by
 * caseIndex. Each secondary constructor stores its typed arguments in the same six untyped fields,
 * in its own order, and fixes the case number; invoke casts the fields back for that case. Case 0
 * chooses a field's trailing content from focus, text and error state. Case 1 builds a
 * fixed-height column holding a basic text field, case 2 hands everything to ThemeRoutine, and the
 * remaining case builds a full-width column with an optional drag handle above the caller's
 * content.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.input.BasicFields
import app.compose.input.InputActions
import app.compose.input.InputOptions
import app.compose.layout.BoxPolicies
import app.compose.layout.ColumnPolicies
import app.compose.layout.ColumnScopes
import app.compose.layout.LayoutMaterializer
import app.compose.layout.SheetSemantics
import app.compose.layout.UiNodeSetters
import app.compose.state.ComposeUtils
import app.compose.state.ContentOutlines
import app.compose.state.ThemeDelegate
import app.compose.text.DecorationContent
import app.compose.text.KeyboardCallback
import app.compose.theme.ThemeRoutine
import app.compose.theme.Typographies
import app.compose.widgets.ComposeSupport
import display.model.FieldState
import csat.EditFieldSemantics
import app.form.ReadableStore
import app.form.TextChangeHandler
import app.pricecomparison.ClickAction
import app.pricecomparison.VisibilityState
import app.thread.util.ThreadUtils
import ui.widget.ScrollAnimator
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import theme.ThemeColors
import androidx.compose.runtime.invalidApplier

/**
 * What each of the six fields holds depends on caseIndex, and invoke casts it back with unchecked
 * casts. Reordering a constructor's arguments without matching the casts in the same case can fail
 * at runtime with a ClassCastException.
 */
class SheetLambda private constructor(
    val caseIndex: Int,
    val stateHolder: Any?,
    val callback: Any?,
    val model: Any?,
    val provider: Any?,
    val slot: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Case 0: modifier becomes model (the FieldState), showDrawer becomes stateHolder, state
     * becomes callback, onBack becomes provider (read as the focus flag) and content becomes slot,
     * which is shown when no other branch applies.
     */
    constructor(
        modifier: FieldState,
        showDrawer: MutableState<String>,
        state: Function1<String, Unit>,
        content: Function2<Composer, Int, Unit>?,
        onBack: MutableState<Boolean>
    ) : this(0, showDrawer, state, modifier, onBack, content)
    /**
     * Case 1: focusRequester is the text state, onClick the change callback, modifier the keyboard
     * controller, colors the FocusManager for key handling and textStyle the store handed to the
     * decoration content.
     */
    constructor(
        modifier: SoftwareKeyboardController,
        focusRequester: MutableState<String>,
        onClick: Function1<String, Unit>,
        colors: FocusManager,
        textStyle: ReadableStore
    ) : this(1, focusRequester, onClick, modifier, colors, textStyle)
    /**
     * Case 3, run by the else branch: key is the Function0 kept in stateHolder, finalValue the
     * column content, content the ScrollAnimator, initial the coroutine scope and target the
     * optional drag handle.
     */
    constructor(
        target: Function2<Composer, Int, Unit>?,
        content: ScrollAnimator,
        key: Function0<Unit>,
        initial: CoroutineScope,
        finalValue: Function3<Any?, Composer, Int, Unit>
    ) : this(3, key, finalValue, content, initial, target)
    /**
     * Case 2: the five arguments go straight to ThemeRoutine in the order dataStore,
     * confirmAction, callback, vm, onBack.
     */
    constructor(
        dataStore: VisibilityState,
        confirmAction: MutableState<Any?>,
        callback: ReadableStore,
        vm: Modifier,
        onBack: Function3<Any?, Composer, Int, Unit>
    ) : this(2, confirmAction, vm, dataStore, callback, onBack)

    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        // Any caseIndex other than 0, 1 or 2 runs the else branch, which is how the case-3
        // constructor is reached.
        when (caseIndex) {
            0 -> {
                // Skips only when the force bit is clear, the masked flags equal 2 and the
                // composer allows skipping; with p2 = 0 the masked value is 0 and the body runs,
                // while p2 = 2 with a skipping composer skips.
                if ((p2 and 11) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val focusState = provider as MutableState<Boolean>
                    val focused = focusState.value
                    val type = model as FieldState
                    // Branch order matters: focused with text shows ThreadDisplayField, unfocused
                    // with an error shows the error icon, focused with empty text shows nothing,
                    // and only an unfocused field without an error shows slot. A focused, empty,
                    // erroneous field therefore hits the third branch, so no error icon appears
                    // while editing.
                    if (focused && !type.input.text.isNullOrEmpty()) {
                        // Each branch opens its own keyed group, so switching branches replaces
                        // the previous content instead of reusing its slots.
                        p1.startReplaceableGroup(-1056703598)
                        p1.startReplaceableGroup(-1056703555)
                        val sheetState = stateHolder as MutableState<String>
                        val v0 = p1.changed(sheetState)
                        val callback1 = callback as Function1<String, Unit>
                        val v1 = v0 or p1.changed(callback1)
                        var v2 = p1.rememberedValue()
                        // The ClickAction is built on first composition and rebuilt only when the
                        // text state or callback instance changes; otherwise ThreadDisplayField
                        // gets the same remembered object.
                        if (v1 || v2 == Composer.Empty) {
                            v2 = ClickAction(2, callback1, sheetState)
                            p1.updateRememberedValue(v2)
                        }
                        val onClear = v2 as Function0<Unit>
                        p1.endReplaceableGroup()
                        ThreadUtils.ThreadDisplayField(type.enabled, null, onClear, p1, 0, 2)
                        p1.endReplaceableGroup()
                    } else if (type.isError && !focusState.value) {
                        p1.startReplaceableGroup(-1056703362)
                        ThreadUtils.ErrorIcon(null, p1, 0, 1)
                        p1.endReplaceableGroup()
                    } else if (focusState.value) {
                        p1.startReplaceableGroup(-1056703250)
                        p1.endReplaceableGroup()
                    } else {
                        // Fallback for an unfocused field without an error; a null slot leaves
                        // this group empty.
                        p1.startReplaceableGroup(-1056703276)
                        (slot as Function2<Composer, Int, Unit>?)?.invoke(p1, 0)
                        p1.endReplaceableGroup()
                    }
                }
            }
            1 -> {
                if ((p2 and 11) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The column is a fixed 120dp tall with 16dp side padding and no vertical
                    // padding; the text field inside fills it.
                    val columnModifier = modifier.padding(horizontal = 16.dp, vertical = 0.dp).height(120.dp)
                    // Column layout node, written out
                    p1.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, p1)
                    p1.startReplaceableGroup(-1323940314)
                    // The key hash and composition locals are read before the node is created so
                    // they can be written onto it below.
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val factory = UiNodeSetters.NODE_FACTORY
                    val skippableUpdate = LayoutMaterializer.materializerOf(columnModifier)
                    // Node creation below needs a real Applier; otherwise the branch ends by
                    // throwing.
                    if (p1.applier !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    p1.startReusableNode()
                    // On first composition a new node comes from the factory; on later passes the
                    // existing node at this position is reused.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    ComposeUtils.updateNode(UiNodeSetters.MEASURE_POLICY_SETTER, p1, measurePolicy)
                    ComposeUtils.updateNode(UiNodeSetters.LOCALS_SETTER, p1, localMap)
                    val keyHashSetter = UiNodeSetters.KEY_HASH_SETTER
                    // The key hash is written only for a new node or when the remembered hash
                    // differs from the current compoundKeyHash, so it is not rewritten on every
                    // recomposition.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        ThemeDelegate.applyKeyHash(keyHash, p1, keyHash, keyHashSetter)
                    }
                    // Applies the column's modifier to the node through the materializer before
                    // any children are composed.
                    skippableUpdate.invoke(SkippableUpdater(p1), p1, 0)
                    p1.startReplaceableGroup(2058660585)
                    // Key events reach FocusKeyHandler first; the field then fills the column,
                    // keeps 4dp at the bottom and gets EditFieldSemantics without merging
                    // descendants.
                    val fieldModifier = modifier
                        .onKeyEvent(FocusKeyHandler(provider as FocusManager, 2) as (KeyEvent) -> Boolean)
                        .fillMaxWidth(1.0f)
                        .fillMaxHeight(1.0f)
                        .padding(bottom = 4.dp)
                        .semantics(false, EditFieldSemantics.INSTANCE)
                    val f2 = stateHolder as MutableState<String>
                    // Reading value during composition subscribes this lambda, so each edit
                    // recomposes it with the new text.
                    val value = f2.value
                    val textStyle = p1.consume(Typographies.LOCAL).bodyText
                        .copy(color = ThemeColors.current(p1).textPrimary)
                    val keyboardOptions = InputOptions(3, 1, 0, 18)
                    p1.startReplaceableGroup(1872353592)
                    val keyboardController = model as SoftwareKeyboardController
                    val controllerChanged = p1.changed(keyboardController)
                    var doneCallback = p1.rememberedValue()
                    val empty = Composer.Empty
                    // KeyboardCallback is rebuilt only when a different keyboard controller
                    // instance arrives, and serves as the only non-null keyboard action.
                    if (controllerChanged || doneCallback == empty) {
                        doneCallback = KeyboardCallback(keyboardController, 19)
                        p1.updateRememberedValue(doneCallback)
                    }
                    val onDone = doneCallback as Function1<*, *>
                    p1.endReplaceableGroup()
                    val keyboardActions = InputActions(onDone, null, null, 62)
                    val cursorBrush = SolidColor(ThemeColors.current(p1).accent)
                    p1.startReplaceableGroup(1872352898)
                    // The value-change handler depends on both the text state and onClick, so a
                    // change in either replaces the remembered TextChangeHandler.
                    val stateChanged = p1.changed(f2)
                    val onClick = callback as Function1<String, Unit>
                    val anyChanged = stateChanged or p1.changed(onClick)
                    var changeCallback = p1.rememberedValue()
                    if (anyChanged || changeCallback == empty) {
                        changeCallback = TextChangeHandler(onClick, f2)
                        p1.updateRememberedValue(changeCallback)
                    }
                    val onValueChange = changeCallback as Function1<String, Unit>
                    p1.endReplaceableGroup()
                    // The decoration lambda uses composableLambda with a fixed key, so the same
                    // lambda object is kept across recompositions; it receives slot as a
                    // ReadableStore together with the text state.
                    BasicFields.basicTextField(
                        value, onValueChange, fieldModifier, false, false, textStyle, keyboardOptions,
                        keyboardActions, false, 0, 0, null, null, null, cursorBrush,
                        composableLambda(p1, -1838114936, true, DecorationContent(5, slot as ReadableStore, f2)),
                        p1, 0, 196608, 16152
                    )
                    // Called after the text field, while the column's groups and node opened above
                    // are still open in this method.
                    ThemeDelegate.save(p1, false, true, false, false)
                }
            }
            2 -> {
                if ((p2 and 11) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    ThemeRoutine(model as VisibilityState, stateHolder as MutableState<Any?>, provider as ReadableStore, callback as Modifier, slot as Function3<Any?, Composer, Int, Unit>, p1, 48, 0)
                }
            }
            else -> {
                // This case masks with 3, so only the force bit and the lowest change bit count:
                // p2 = 2 can skip when the composer is skipping, while p2 = 3 always runs.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // A full-width column with no padding holds the optional handle and then the
                    // content.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // Column layout node, written out
                    p1.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, p1)
                    p1.startReplaceableGroup(-1323940314)
                    val keyHash = p1.compoundKeyHash
                    val localMap = p1.currentCompositionLocalMap
                    val factory = UiNodeSetters.NODE_FACTORY
                    val skippableUpdate = LayoutMaterializer.materializerOf(modifier)
                    // The applier check is computed once and reused for the handle's box node,
                    // since both nodes are created through the same composer.
                    val validApplier = p1.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    val measurePolicySetter = UiNodeSetters.MEASURE_POLICY_SETTER
                    ComposeUtils.updateNode(measurePolicySetter, p1, measurePolicy)
                    val localsSetter = UiNodeSetters.LOCALS_SETTER
                    ComposeUtils.updateNode(localsSetter, p1, localMap)
                    val keyHashSetter = UiNodeSetters.KEY_HASH_SETTER
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        ThemeDelegate.applyKeyHash(keyHash, p1, keyHash, keyHashSetter)
                    }
                    // Runs the column's modifier materializer through ThemeDelegate instead of
                    // invoking it directly as case 1 does.
                    ThemeDelegate.materialize(0, skippableUpdate, SkippableUpdater(p1), p1, 2058660585)
                    val state = ColumnScopes.DEFAULT
                    p1.startReplaceableGroup(-11289086)
                    // With a null slot, no handle, strings or semantics are produced, and the
                    // content follows directly in the column.
                    val tab = slot as Function2<Composer, Int, Unit>?
                    if (tab != null) {
                        // The three bottom-sheet descriptions are resolved on every pass and also
                        // act as keys for remembering the semantics block.
                        val collapseContentDescription = ComposeSupport.resolveText(R.string.m3c_bottom_sheet_collapse_description,
                            p1)
                        val dismissContentDescription = ComposeSupport.resolveText(R.string.m3c_bottom_sheet_dismiss_description,
                            p1)
                        val expandContentDescription = ComposeSupport.resolveText(R.string.m3c_bottom_sheet_expand_description,
                            p1)
                        val alignment = Alignment.CenterHorizontally
                        val element = HorizontalAlignElement(alignment)
                        p1.startReplaceableGroup(-11288530)
                        val sheetState = model as ScrollAnimator
                        // The semantics block is rebuilt if the animator, any of the three
                        // strings, the Function0 or the scope changes; the scope is compared by
                        // instance.
                        val changed1 = p1.changed(sheetState) or p1.changed(dismissContentDescription)
                        val sheetValue = stateHolder as () -> Unit
                        val changed2 = changed1 or p1.changed(sheetValue) or p1.changed(expandContentDescription)
                        val scope = provider as CoroutineScope
                        val changed3 = changed2 or p1.changedInstance(scope) or p1.changed(collapseContentDescription)
                        var semanticsCallback = p1.rememberedValue()
                        if (changed3 || semanticsCallback == Composer.Empty) {
                            semanticsCallback = SheetSemantics(sheetState, dismissContentDescription, expandContentDescription, collapseContentDescription, sheetValue, scope, 2)
                            p1.updateRememberedValue(semanticsCallback)
                        }
                        val properties = semanticsCallback as (SemanticsPropertyReceiver) -> Unit
                        p1.endReplaceableGroup()
                        // Merging descendants makes the centered handle and its children a single
                        // semantics node carrying the properties set by SheetSemantics.
                        val handleModifier = element.semantics(true, properties)
                        // Box layout node around the drag handle
                        p1.startReplaceableGroup(733328855)
                        val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false, p1)
                        p1.startReplaceableGroup(-1323940314)
                        val boxKeyHash = p1.compoundKeyHash
                        val boxLocalMap = p1.currentCompositionLocalMap
                        val boxUpdate = LayoutMaterializer.materializerOf(handleModifier)
                        if (!validApplier) {
                            invalidApplier()
                            throw NullPointerException()
                        }
                        p1.startReusableNode()
                        if (p1.inserting) {
                            p1.createNode(factory)
                        } else {
                            p1.useNode()
                        }
                        ComposeUtils.updateNode(measurePolicySetter, p1, boxPolicy)
                        ComposeUtils.updateNode(localsSetter, p1, boxLocalMap)
                        if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                            ThemeDelegate.applyKeyHash(boxKeyHash, p1, boxKeyHash, keyHashSetter)
                        }
                        ThemeDelegate.materialize(0, boxUpdate, SkippableUpdater(p1), p1, 2058660585)
                        // The handle lambda is composed as the box's content.
                        ContentOutlines.invokeContent(0, tab, p1, false, true)
                        p1.endReplaceableGroup()
                        p1.endReplaceableGroup()
                    }
                    p1.endReplaceableGroup()
                    (callback as Function3<Any?, Composer, Int, Unit>).invoke(state, p1, 6)
                    ThemeDelegate.save(p1, false, true, false, false)
                }
            }
        }
    }
}
