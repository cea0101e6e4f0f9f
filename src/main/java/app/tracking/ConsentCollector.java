/*
 * Receives task results from a flow and stores successful values in one of ConsentViewModel's
 * LiveData fields, chosen by variant.
 */
package app.tracking;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.paging2.AbstractTask;
import app.paging2.Failure;
import app.paging2.Success;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class ConsentCollector implements FlowCollector {
    public final int variant;
    public final ConsentViewModel viewModel;

    public ConsentCollector(ConsentViewModel consentViewModel, int i) {
        this.variant = i;
        this.viewModel = consentViewModel;
    }

    @Override // FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Variant 0 expects a Map of privacy choices for itemState; any other variant expects a
        // Long for deviceIdState.
        switch (this.variant) {
            case 0:
                AbstractTask abstractTask = (AbstractTask) obj;
                if (abstractTask instanceof Success) {
                    // postValue delivers the value on the main thread, so emit may run on a
                    // background dispatcher; a Failure leaves the current value unchanged.
                    this.viewModel.itemState.postValue((Map) ((Success) abstractTask).value);
                } else {
                    if (!(abstractTask instanceof Failure)) {
                        // Only Success and Failure are expected; any other AbstractTask subtype
                        // ends collection with this exception.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            default:
                AbstractTask abstractTask2 = (AbstractTask) obj;
                if (abstractTask2 instanceof Success) {
                    this.viewModel.deviceIdState.postValue((Long) ((Success) abstractTask2).value);
                } else {
                    if (!(abstractTask2 instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
