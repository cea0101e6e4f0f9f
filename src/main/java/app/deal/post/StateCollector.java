/*
 * Collects one of two flows into a MerchantFormViewModel, choosing its behaviour by kind. Kind 0
 * receives gallery actions and passes each one to mapResult on the default dispatcher, suspending
 * the collector until that work finishes. Any other kind converts an AbstractTask outcome into a
 * UI state and posts it to resultLiveData.
 */
package app.deal.post;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.MutableLiveData;

import app.compose.widgets.ComposeSupport;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.gallery4.GalleryAction;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import app.state.GlobalError;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.display.ResourceReference;
import belraro.state.RequestErrorState;
import belraro.state.SuccessState;

// Class: app.deal.post.StateCollector

public final class StateCollector implements FlowCollector {

    /**
     * 0 selects the gallery action branch; every other value selects the task branch.
     */
    public final int kind;

    public final MerchantFormViewModel owner;

    public StateCollector(MerchantFormViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (this.kind) {
            case 0: {
                GalleryAction event = (GalleryAction) value;
                MerchantFormViewModel merchantFormViewModel = this.owner;
                merchantFormViewModel.analytics.getClass();
                // Because withContext suspends emit until mapResult finishes, the upstream flow
                // cannot deliver the next action before then.
                Object withContext = BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> ResultMapperContinuationKt.mapResult(merchantFormViewModel, event, continuation), $completion);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // When withContext did not suspend, its result is replaced by Unit.
                // COROUTINE_SUSPENDED must still be returned as it is, so the caller waits for the
                // result.
                if (withContext != coroutineSingletons) {
                    withContext = unit;
                }
                if (withContext == coroutineSingletons) {
                    return withContext;
                }
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                AbstractTask abstractTask = (AbstractTask) value;
                boolean z = abstractTask instanceof Success;
                MerchantFormViewModel merchantFormViewModel2 = this.owner;
                if (z) {
                    // For example, a Success whose value is a list of two images posts
                    // SuccessState with that same list. postValue delivers it on the main thread
                    // later, and if several posts come close together, observers see only the
                    // last.
                    List m = (List) ((Success) abstractTask).value;
                    merchantFormViewModel2.resultLiveData.postValue(new SuccessState(m));
                } else {
                    if (!(abstractTask instanceof Failure)) {
                        // Only Success and Failure are handled; any other AbstractTask subtype
                        // throws.
                        throw new NoWhenBranchMatchedException();
                    }
                    GlobalError error = (GlobalError) ((Failure) abstractTask).value;
                    MutableLiveData mutableLiveData = merchantFormViewModel2.resultLiveData;
                    // The GlobalError is converted to displayable text before it is wrapped in
                    // RequestErrorState.
                    ResourceReference text = ComposeSupport.toErrorMessageText(error);
                    mutableLiveData.postValue(new RequestErrorState(text));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
