/*
 * Builds the screen body for a thread page: a padded, vertically scrolling column holding one
 * header area that crossfades whenever the page's loading flag changes. The crossfade passes
 * headerContent a flag that is true once loading is done, and headerContent then picks what to
 * draw from the current PageState subtype. An initial state shows the full header with the deal
 * form once loaded, and a compact header with InitialStateContent while loading. An invalid state
 * shows the full header with promo content, and an error state shows a global error whose retry
 * calls onCityChange.
 */
package pepper.thread.ui

import app.list.DelegateAdapter
import android.support.v4.media.session.HeaderSeparator
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import button.ButtonInfo
import com.pelnono.presentation.thread.ThreadType
import dealform.DealFormContent
import errorview.GlobalErrorContent
import header.CompactThreadHeader
import header.ThreadHeader
import threadcontent.InitialStateContent
import threadcontent.InvalidStateContent
import app.submission.state.ErrorState
import app.submission.state.InitialState
import app.submission.state.InvalidState
import app.submission.state.PageState

internal class ThreadContent(
    private val layoutState: State<PageState>,
    private val onAction: Boolean,
    private val viewState: State<*>,
    private val navigator: (Any?) -> Unit,
    private val linkInfo: (Any?) -> Unit,
    private val reviewInfo: (Any?) -> Unit,
    private val isLoading: () -> Unit,
    private val onShare: () -> Unit,
    private val promoInfo: DelegateAdapter,
    private val onPromo: (ButtonInfo) -> Unit,
    private val onCityChange: () -> Unit,
) {

    /**
     * The Boolean is the crossfade target, !isLoading; reading layoutState.value here makes the
     * block recompose when the page state changes.
     */
    private val headerContent: @Composable (Boolean) -> Unit = { expanded ->
        Column(modifier = Modifier.fillMaxWidth()) {
            val uiState = layoutState.value

            // Any PageState other than these three subtypes leaves the column empty.
            if (uiState is InitialState) {
                if (expanded) {
                    ThreadHeader(
                        layoutState.value.progressViewModel.progress,
                        Modifier.fillMaxWidth(),
                        layoutState.value.progressViewModel.title
                    )

                    HeaderSeparator()

                    DealFormContent(
                        uiState,
                        onAction,
                        viewState,
                        navigator,
                        linkInfo,
                        reviewInfo,
                        isLoading,
                        onShare
                    )
                } else {
                    // isVoucher holds only when threadType is VOUCHER.
                    CompactThreadHeader(
                        layoutState.value.progressViewModel.title,
                        isVoucher = layoutState.value.threadType == ThreadType.VOUCHER
                    )

                    HeaderSeparator()

                    InitialStateContent(uiState)
                }
            } else if (uiState is InvalidState) {
                ThreadHeader(
                    layoutState.value.progressViewModel.progress,
                    Modifier.fillMaxWidth(),
                    layoutState.value.progressViewModel.title
                )

                HeaderSeparator()

                // Only this branch receives the promo adapter and its callback.
                InvalidStateContent(uiState, promoInfo, onPromo)
            } else if (uiState is ErrorState) {
                // Keyed on onCityChange, the same retry lambda is reused across recompositions
                // instead of a new one being made each time.
                val onRetry = remember(onCityChange) { { onCityChange() } }
                GlobalErrorContent(uiState.globalError, onRetry = onRetry)
            }
        }
    }

    /**
     * Background is drawn before padding so it fills the whole area; scaffold padding and then
     * 16dp sides apply before verticalScroll, so scrolling happens inside them.
     */
    val screenContent: @Composable (PaddingValues) -> Unit = { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background, RectangleShape)
                .padding(scaffoldPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Row {
                // Example: isLoading false gives target true, so headerContent draws the expanded
                // branch; flipping the flag fades between the two over 1000 ms.
                Crossfade(
                    targetState = !layoutState.value.isLoading,
                    animationSpec = tween(durationMillis = 1000),
                    label = "crossfade-header",
                    content = headerContent
                )
            }
        }
    }
}
