/*
 * View model for the first submission screen. Each show method pushes a deal or voucher form state
 * into steps and then logs a view event, and the log methods send tracking events through the
 * injected tracker. choices and mutableChoices are one SingleLiveEvent, and steps and mutableSteps
 * are one MutableLiveData, so observers of either field of a pair see the same values.
 */
package app.belraro;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import belraro.state.BelraRoCheckUrlFormViewState;

import app.lifecycle.SingleLiveEvent;



import com.tippingcanoe.hukd.R;

import app.display.ResourceId;

import app.tracking.EventTracker;

import app.analytics.event.AnalyticsEventName;

import app.analytics.event.CompositeTrackingPixelEvent;

import app.analytics.event.AnalyticsParamName;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BelraRoFirstScreenViewModel extends ViewModel {
    public final SingleLiveEvent choices;
    public final EventTracker analytics;
    public final SingleLiveEvent mutableChoices;
    public final MutableLiveData mutableSteps;
    public final MutableLiveData steps;

    public BelraRoFirstScreenViewModel(EventTracker analytics) {
        super();
        this.analytics = analytics;
        SingleLiveEvent mutable = new SingleLiveEvent();
        mutableChoices = mutable;
        choices = mutable;
        mutableSteps = new MutableLiveData();
        steps = mutableSteps;
    }

    /**
     * Builds the deal form with type 0 and false as the last argument. LiveData.setValue must run
     * on the main thread, so this method must be called there.
     */
    public final void showDealOptions() {
        mutableSteps.setValue(new BelraRoCheckUrlFormViewState(
            new ResourceId(R.string.fragment_thread_submission_deal_title),
            0,
            new ResourceId(R.string.fragment_thread_submission_check_opening_title_deal),
            new ResourceId(R.string.fragment_thread_submission_check_opening_description_deal),
            new ResourceId(R.string.post_deal_thread_deal_link),
            null,
            false));
        logView("deal");
    }

    /**
     * Same shape as the deal form, but with voucher strings, type 1 and true as the last argument,
     * and logged with thread type voucher.
     */
    public final void showVoucherOptions() {
        mutableSteps.setValue(new BelraRoCheckUrlFormViewState(
            new ResourceId(R.string.fragment_thread_submission_voucher_title),
            1,
            new ResourceId(R.string.fragment_thread_submission_check_opening_title_voucher),
            new ResourceId(R.string.fragment_thread_submission_check_opening_description_voucher),
            new ResourceId(R.string.post_deal_thread_voucher_link),
            null,
            true));
        logView("voucher");
    }

    /**
     * Sends one THREAD_SUBMISSION_ACTION event with action button_clicked, situation first_screen
     * and the given button and thread type, under the thread_presubmission_start tag.
     */
    public final void logButtonClick(String buttonName, String threadType) {
        CompositeTrackingPixelEvent buttonClickEvent = new CompositeTrackingPixelEvent(
            AnalyticsEventName.THREAD_SUBMISSION_ACTION,
            MapsKt.mapOf(
                new Pair(AnalyticsParamName.ACTION, "button_clicked"),
                new Pair(AnalyticsParamName.SITUATION, "first_screen"),
                new Pair(AnalyticsParamName.BUTTON, buttonName),
                new Pair(AnalyticsParamName.THREAD_TYPE, threadType)),
            "thread_presubmission_start");
        analytics.dispatch(buttonClickEvent);
    }

    /**
     * Same event as logButtonClick with action view and no button entry. Both show methods call it
     * after setting the state, so the state is published before the event is sent.
     */
    public final void logView(String threadType) {
        CompositeTrackingPixelEvent viewEvent = new CompositeTrackingPixelEvent(
            AnalyticsEventName.THREAD_SUBMISSION_ACTION,
            MapsKt.mapOf(
                new Pair(AnalyticsParamName.ACTION, "view"),
                new Pair(AnalyticsParamName.SITUATION, "first_screen"),
                new Pair(AnalyticsParamName.THREAD_TYPE, threadType)),
            "thread_presubmission_start");
        analytics.dispatch(viewEvent);
    }
}
