/*
 * Runs as a suspend block that, only when the shared config asks for it, focuses the field,
 * scrolls it into view and then notifies the caller.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.compose.lambdas

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import app.display.model.LocationImageConfig
import kotlinx.coroutines.CoroutineScope

/**
 * When [LocationImageConfig.shouldFocus] is set, requests focus, brings the field into view
 * and then calls [onFocused].
 */
class FocusRequestCoroutine(
    val state: LocationImageConfig,
    val focusRequester: FocusRequester,
    val focusProperties: BringIntoViewRequester,
    val onFocused: Function0<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shouldFocus = state.shouldFocus
        // When shouldFocus is false nothing else runs, and onFocused is not called.
        if (!shouldFocus) return
        focusRequester.requestFocus()
        // bringIntoView suspends, so onFocused runs only after it returns. Passing null asks for
        // the whole element rather than one rectangle.
        focusProperties.bringIntoView(null)
        onFocused?.invoke()
    }
}
