// Draft (form-23b): the two Compose members of the R8 merge app/presentation/loading/ComposeFragmentUtils.kt, each
// mapped on its own. DiscountFormContent is a top-level composable of this package (VoucherFormUtils calls it unqualified);
// SubmissionListContent has no caller in this version. Both wait on the voucher form's missing composables and states
// (VoucherState.discount/localDealSelection, SectionHeader, DiscountOptionRow, DiscountTypeClick, LocalDealContentLambda,
// SubmissionScreen, ClickListenerFactory, SubmissionButtonContent; `a_2.e()` is an obfuscated spacer, see of/FormAndSchemaUtils).
package app.presentation.loading

import android.support.v4.media.session.a_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.compose.lambdas.ComposeLambdaWrapper
import app.feedback.csat.CsatSurveyLambda
import app.list.DelegateAdapter
import display.model.DealType
import app.submission.form.DiscountTypeClick
import app.submission.list.ClickListenerFactory
import app.submission.list.SubmissionButtonContent
import app.submission.localdeal.LocalDealContentLambda
import app.submission.state.InvalidState
import app.submission.state.VoucherState
import app.ui.header.SectionHeader
import app.ui.option.DiscountOptionRow
import app.ui.screen.SubmissionScreen
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import kotlinx.collections.immutable.toImmutableList

        @Composable
        fun DiscountFormContent(
            viewState: VoucherState,
            onDiscountTypeChange: (Int) -> Unit,
            onPercentageOffChange: (String) -> Unit,
            onCurrencyOffChange: (String) -> Unit,
            onLocalDealChange: (Boolean) -> Unit,
            onLocationSelectorClick: () -> Unit,
            resetFocus: () -> Unit
        ) {
            val discount = viewState.discount

            // Keyed on the incoming selected type, so a new value from the view state resets the
            // local selection while recompositions with the same value keep it.
            val selectedType = remember(discount.selectedType) {
                mutableStateOf(discount.selectedType)
            }

            // Not keyed, so later changes to the deal type in viewState do not reset this flag
            // after the first composition.
            val isLocalDeal = remember {
                mutableStateOf(viewState.localDealSelection.type == DealType.LOCAL_DEAL)
            }

            val focusManager = LocalFocusManager.current

            Row(Modifier.fillMaxWidth()) {
                Column(Modifier.fillMaxWidth()) {
                    // The same flag is passed to every option row and controls the animated
                    // section below.
                    val hasValue =
                        discount.value != null

                    SectionHeader(
                        discount.title,
                        subtitle = discount.subtitle
                    )

                    a_2.e()

                    for (option in discount.options) {
                        DiscountOptionRow(
                            option,
                            DiscountTypeClick(focusManager, onDiscountTypeChange, selectedType),
                            hasValue
                        ) {
                            CsatSurveyLambda(
                                option, viewState, onPercentageOffChange,
                                onCurrencyOffChange, 3
                            ).invoke(currentComposer, 0)
                        }
                    }

                    AnimatedVisibility(visible = hasValue) {
                        ComposeLambdaWrapper(viewState, 18).invoke(this, currentComposer, 0)
                    }

                    // The local deal section is hidden only while free shipping is the selected
                    // type.
                    AnimatedVisibility(visible = selectedType.value != DiscountTypeIndex.FREE_SHIPPING) {
                        LocalDealContentLambda(
                            viewState, isLocalDeal, onLocalDealChange,
                            focusManager, onLocationSelectorClick, 1
                        ).invoke(this, currentComposer, 0)
                    }
                }
            }

        }

        @Composable
        fun SubmissionListContent(
            state: InvalidState,
            adapter: DelegateAdapter,
            onButtonClick: (Any) -> Unit
        ) {

            val threads =
                state.threads
            val header = state.header

            // An empty thread list renders the screen without items and uses a different listener
            // and button variant than the populated case.
            if (threads.isEmpty()) {
                SubmissionScreen(
                    state.title,
                    state.description,
                    header.asString(),
                    ClickListenerFactory(
                        0, onButtonClick,
                        state
                    ),
                    adapter
                ) {
                    SubmissionButtonContent(0, onButtonClick, state).invoke(currentComposer, 0)
                }
            } else {
                SubmissionScreen(
                    state.title,
                    state.description,
                    header.asString(),
                    ClickListenerFactory(
                        2, onButtonClick,
                        state
                    ),
                    adapter,
                    items = threads.toImmutableList()
                ) {
                    SubmissionButtonContent(1, onButtonClick, state).invoke(currentComposer, 0)
                }
            }

        }
