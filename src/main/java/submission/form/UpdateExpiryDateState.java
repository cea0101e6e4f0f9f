/*
 * Coroutine body that sets the form's ending date from a chosen day and time of day, or clears it.
 * If both values are present it loads the day's millis into a default-zone Calendar, overwrites
 * the hour and minute, and takes the epoch millis; otherwise the end date becomes null. The result
 * is written through formData.copy into viewModel.formData and the saved-state handle under
 * "state:form_data". It never suspends.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

import app.date.DateValue;

import java.time.Instant;

import java.util.Calendar;

import app.time.TimeOfDay;

public final class UpdateExpiryDateState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel viewModel;
    public final DateValue date;
    public final TimeOfDay time;

    public UpdateExpiryDateState(DrareRenUserDataViewModel viewModel, DateValue date, TimeOfDay time, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.date = date;
        this.time = time;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every run gets a new instance holding the same view model, date and time.
        DateValue dateValue = this.date;
        return new UpdateExpiryDateState(this.viewModel, dateValue, this.time, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the scope argument to CoroutineScope, then runs the body with Unit.
        return ((UpdateExpiryDateState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is rethrown before any date work.
        ResultKt.throwOnFailure(result);
        DrareRenUserDataViewModel viewModel = this.viewModel;
        DrareRenUserData formData = viewModel.formData;
        DateValue dateValue = this.date;
        TimeOfDay timeOfDay;
        Long epochMilli = null;
        // combine the chosen day with the chosen hour and minute
        if (dateValue != null && (timeOfDay = this.time) != null) {
            // Calendar.getInstance uses the default time zone, so the hour and minute are applied
            // in local time.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(dateValue.millis);
            // Field 11 is Calendar.HOUR_OF_DAY and field 12 is Calendar.MINUTE; seconds and
            // milliseconds keep whatever dateValue.millis held. Example: a day stored as local
            // midnight with a time of 14:30 gives that day at 14:30:00.000 local time.
            instance.set(11, timeOfDay.hour);
            instance.set(12, timeOfDay.minute);
            Instant instant = instance.toInstant();
            epochMilli = Long.valueOf(instant.toEpochMilli());
        }
        // The twentieth argument, in the getEndingDate position, takes epochMilli, so a missing
        // date or time writes null there.
        DrareRenUserData data = formData.copy(formData.getThreadType(), formData.getFormId(), formData.getLink(), formData.getVoucherCode(), formData.getTitle(), formData.getPrice(), formData.getNextBestPrice(), formData.getLocalDeal(), formData.getDealHasFreeShipping(), formData.getShippingPrice(),
                formData.getShippingFrom(), formData.getDiscountType(), formData.getLocationIds(), formData.getLocationIdsCount(), formData.getPercentageOff(), formData.getPriceOff(), formData.getImages(), formData.getDescription(), formData.getStartingDate(), epochMilli, formData.getMainCategory());
        viewModel.formData = data;
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
