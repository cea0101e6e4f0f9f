/*
 * Switches between a form screen and loading placeholders, depending on whether the live form
 * state is InitialFormState. While the form is shown, it keeps the last InitialFormState it saw
 * and builds the selection and text fields from that copy. The caller passes two flags, sheetState
 * and selectionState. Focusing the text field sets both flags to false. The sheet flag is handed
 * to the stateHost slot, and an effect resets the selection flag whenever it turns true.
 * Discussion threads add a selection field to the form, or an extra placeholder while loading.
 */
package app.norlara

import android.support.v4.media.session.FormHeader
import android.view.ContextThemeWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.form.fields.FormTextField
import app.form.fields.SelectionField
import app.placeholder.LoadingPlaceholder
import app.submission.state.FormState
import app.submission.state.InitialFormState
import app.theme.colors.ThemedAppColors
import app.theme.mode.currentColorMode
import app.ui.line.HorizontalRule
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R

/**
 * Shows the form once the state is InitialFormState and loading placeholders otherwise, crossfading
 * between them over 1000 ms.
 */
@Composable
fun NorlaRaContent(
    paddingValues: PaddingValues,
    viewState: State<FormState>,
    hideContent: Boolean,
    stateHost: @Composable ColumnScope.(Boolean) -> Unit,
    sheetState: MutableState<Boolean>,
    selectionState: MutableState<Boolean>,
    onBack: () -> Unit,
    onDismiss: (String) -> Unit
) {
    Crossfade(
        targetState = viewState.value is InitialFormState,
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        animationSpec = tween(1000),
        label = "crossfade-header"
    ) { showInitialContent ->
        if (showInitialContent) {
            // Remember runs only on the first composition of this branch, when the live state is
            // still initial, so the hard cast cannot fail there. While Crossfade fades this branch
            // out, it keeps recomposing it after viewState has moved on, and the held copy keeps
            // the form fields filled.
            val heldInitial = remember { mutableStateOf(viewState.value as InitialFormState) }
            (viewState.value as? InitialFormState)?.let { if (heldInitial.value != it) heldInitial.value = it }
            val initialValues = heldInitial.value
            Column(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the form is animated in and out; stateHost and the effect below stay
                // composed even when hideContent is true.
                AnimatedVisibility(visible = !hideContent) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                            FormHeader()
                            // The thread type is read from the live state, not from the held copy,
                            // so the selection field follows the current state.
                            val threadType = viewState.value.threadType
                            if (threadType == ThreadType.DISCUSSION) {
                                SelectionField(initialValues.selectionInput, onBack)
                            }
                            FormTextField(
                                initialValues.textInput,
                                Modifier.onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        selectionState.value = false
                                        sheetState.value = false
                                    }
                                },
                                onValueChange = onDismiss
                            )
                            // The provides expression is not installed as a composition local;
                            // only its value, a ContextThemeWrapper carrying Theme_Pepper, is
                            // passed to ThemedAppColors.
                            HorizontalRule(
                                Modifier.padding(vertical = 16.dp),
                                1,
                                // Line colour is resolved from the app theme applied to the current context
                                ThemedAppColors(
                                    (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value,
                                    currentColorMode()
                                ).dividerColor
                            )
                        }
                    }
                }
                // stateHost reads the sheet flag during composition, so it recomposes whenever the
                // flag changes.
                stateHost(sheetState.value)
                // The effect restarts on every change of the selection flag. A true value is set
                // straight back to false, which starts the effect again with false, and that run
                // does nothing.
                LaunchedEffect(selectionState.value) {
                    if (selectionState.value) selectionState.value = false
                }
            }
        } else {
            // A discussion thread shows two placeholders, and every other thread type shows one.
            Column(modifier = Modifier.fillMaxSize()) {
                val threadType = viewState.value.threadType
                if (threadType == ThreadType.DISCUSSION) {
                    LoadingPlaceholder()
                }
                LoadingPlaceholder()
            }
        }
    }
}
