/*
 * Composes a Material text field from stored arguments. It reads the text state, adds key
 * handling, a focus requester and a focus tracker to the modifier, picks a hint transformation for
 * an empty field, and builds keyboard options and remembered callbacks. Label, placeholder,
 * supporting text and trailing content are composable lambdas; the trailing one is SheetLambda's
 * case 0, which reads the same text and focus states. A focus effect is started last, with
 * focusRequested passed to it.
 */
package app.compose.lambdas

import android.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.colors.FieldColorSpec
import app.compose.colors.FieldColors
import app.compose.input.InputActions
import app.compose.input.InputOptions
import app.compose.state.ComposeUtils
import app.compose.theme.Typographies
import display.model.FieldState
import app.form.ComposeDelegate
import app.text.TextResources
import app.ui.theme.DarkMode
import app.ui.theme.Palette
import app.ui.theme.ThemePalette
import app.ui.widget.MaterialFields
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * valueState and focusState are shared: focusState is handed to the StateSetter used for focus
 * changes, and both states, with onTextChange and trailingIcon, are also handed to the trailing
 * SheetLambda.
 */
class TextFieldLambda(
    val modifier: Modifier,
    val focusRequester: FocusRequester,
    val model: FieldState,
    val colors: FieldColorSpec,
    val capitalization: Int,
    val keyboardType: Int,
    val onSend: Function0<Unit>,
    val onValueChange: Function1<String, Unit>,
    val valueState: MutableState<String>,
    val onTextChange: Function1<String, Unit>,
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val singleLine: Boolean,
    val focusManager: FocusManager,
    val focusState: MutableState<Boolean>,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val scope: CoroutineScope,
    val focusDelegate: ComposeDelegate,
    val onFocusRequest: Function0<Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        // Same skip rule as in SheetLambda: the body is skipped only when nothing is forced or
        // changed and the composer allows skipping.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val textState = valueState
            val textValue = textState.value
            val widthModifier = modifier.fillMaxWidth(1.0f)
            // Key events go to FocusKeyHandler before the requester is attached; FocusEffect below
            // receives the same requester.
            val focusedModifier = widthModifier
                .onKeyEvent(FocusKeyHandler(focusManager, 0) as (KeyEvent) -> Boolean)
                .focusRequester(focusRequester)
            p1.startReplaceableGroup(333718256)
            var rememberedCallback = p1.rememberedValue()
            val empty = Composer.Empty
            // No key is compared, so the StateSetter is created once on first composition and kept
            // afterwards.
            if (rememberedCallback == empty) {
                rememberedCallback = StateSetter(focusState, 0)
                p1.updateRememberedValue(rememberedCallback)
            }
            val onFocusChanged = rememberedCallback as (FocusState) -> Unit
            p1.endReplaceableGroup()
            val fieldModifier = focusedModifier.onFocusChanged(onFocusChanged)
            val state = model
            val isError = state.isError
            val textStyle = p1.consume(Typographies.LOCAL).bodyText
            p1.startReplaceableGroup(333718772)
            val visualTransformation: VisualTransformation
            // Empty field with a hint: show the hint through the visual transformation
            if (textState.value.length == 0 && state.showHint) {
                // The hint is resolved only in this branch; as soon as the value is non-empty, for
                // example "a", the field uses VisualTransformation.None.
                val hint = TextResources.resolve(state.hint, p1)
                p1.startReplaceableGroup(-493328921)
                val localContext = LocalContext
                val context = p1.consume(localContext)
                // provides only builds a pair here, and .value returns the ContextThemeWrapper
                // itself, so nothing is supplied to the composition; the wrapper only feeds the
                // palette.
                val themedContext = (localContext provides ContextThemeWrapper(context, R.style.Theme_Pepper)).value
                val darkTheme = DarkMode.isDarkTheme(p1)
                val palette: Palette = ThemePalette(themedContext, darkTheme)
                p1.endReplaceableGroup()
                val hintColor = palette.hintColor
                visualTransformation = HintTransformation(hint, hintColor)
            } else {
                visualTransformation = VisualTransformation.None
            }
            p1.endReplaceableGroup()
            val fieldColors = FieldColors.resolve(colors, p1)
            // Ordinal 0 maps to 6 and ordinal 1 to 4; any further ordinal throws
            // NoWhenBranchMatchedException during composition.
            val imeAction = when (state.imeMode.ordinal) {
                0 -> 6
                1 -> 4
                else -> throw NoWhenBranchMatchedException()
            }
            val keyboardOptions = InputOptions(capitalization, keyboardType, imeAction, 18)
            // Handed to InputActions as the second action, next to the send callback.
            val focusNext = FocusKeyHandler(focusManager, 1)
            p1.startReplaceableGroup(333721926)
            val sendAction = onSend
            val sendChanged = p1.changed(sendAction)
            var sendCallback = p1.rememberedValue()
            // ActionInvoker is rebuilt only when onSend changes identity.
            if (sendChanged || sendCallback == empty) {
                sendCallback = ActionInvoker(sendAction, 0)
                p1.updateRememberedValue(sendCallback)
            }
            val onSendAction = sendCallback as Function1<*, *>
            p1.endReplaceableGroup()
            val keyboardActions = InputActions(null, focusNext, onSendAction, 27)
            p1.startReplaceableGroup(333718530)
            val valueCallback = onValueChange
            val changed = p1.changed(valueCallback) or p1.changed(textState)
            val textCallback = onTextChange
            val anyChanged = changed or p1.changed(textCallback)
            var changeCallback = p1.rememberedValue()
            // CommandDispatcher is rebuilt when onValueChange, onTextChange or the text state
            // changes, so edits always reach the current callbacks.
            if (anyChanged || changeCallback == empty) {
                changeCallback = CommandDispatcher(valueCallback, textCallback, textState, 0)
                p1.updateRememberedValue(changeCallback)
            }
            val onChange = changeCallback as Function1<String, Unit>
            p1.endReplaceableGroup()
            // Label and supporting text use SubmissionFieldContent with index 0 and 1; each
            // composableLambda key is fixed, so each lambda object is kept across passes.
            val label = composableLambda(p1, -1472389682, true, SubmissionFieldContent(state, 0))
            val placeholder = composableLambda(p1, 757497551, true, FieldSlotContent(2, state, textState))
            // Through SheetLambda case 0, the trailing area shows ThreadDisplayField, ErrorIcon,
            // nothing, or trailingIcon, depending on focus, text and error.
            val trailingContent = composableLambda(
                p1,
                922304721,
                true,
                SheetLambda(model, valueState, onTextChange, trailingIcon, focusState)
            )
            val supportingText = composableLambda(p1, -1022324447, true, SubmissionFieldContent(state, 1))
            // The enabled state and error flag come from the FieldState; leadingIcon is passed
            // through as is.
            MaterialFields.textField(
                textValue, onChange, fieldModifier, state.enabled, false, textStyle, label, placeholder,
                leadingIcon, trailingContent, null, null, supportingText, isError, visualTransformation,
                keyboardOptions, keyboardActions, singleLine, 0, 0, null, null, fieldColors,
                p1, 819462144, 384, 0, 3935248
            )
            // focusRequested is read at each composition and passed to launchedEffect along with a
            // FocusEffect built from the scope, model, requester, focusDelegate and
            // onFocusRequest.
            val focusRequested = state.focusRequested
            ComposeUtils.launchedEffect(
                FocusEffect(scope, model, focusRequester, focusDelegate, onFocusRequest, null),
                p1,
                focusRequested
            )
        }
    }
}
