/*
 * Joins a captured date and time of day into one epoch-millisecond value and writes it into the
 * view model's form data. The value, or null when either input is missing, becomes the nineteenth
 * argument of a copy of the current DrareRenUserData; that copy replaces formData and is saved
 * under "state:form_data" in the SavedStateHandle. create and invoke follow the same pattern as
 * the other form effects, building a fresh instance and running it to completion with no
 * suspension.
 */
package submission.form;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData;

import app.date.DateValue;


import java.util.Calendar;

import app.time.TimeOfDay;

public final class SetDateTimeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrareRenUserDataViewModel this$0;
    public final DateValue $date;
    public final TimeOfDay $time;

    public SetDateTimeEffect(DrareRenUserDataViewModel submissionFormViewModel, DateValue dateValue, TimeOfDay timeOfDay, Continuation continuation) {
        super(2, continuation);
        this.this$0 = submissionFormViewModel;
        this.$date = dateValue;
        this.$time = timeOfDay;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetDateTimeEffect(this.this$0, this.$date, this.$time, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((SetDateTimeEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stays null unless both date and time are present, so a missing date or time stores null
        // in that argument.
        Long l;
        ResultKt.throwOnFailure($result);
        DrareRenUserDataViewModel viewModel = this.this$0;
        // Snapshot of the form data taken before the copy; every unchanged argument is read from
        // it.
        DrareRenUserData drareRenUserData = viewModel.formData;
        if (this.$date != null && this.$time != null) {
            // Calendar.getInstance uses the device's default time zone, so the same date and time
            // can give different instants in different zones.
            Calendar $defaultDate = Calendar.getInstance();
            $defaultDate.setTimeInMillis(this.$date.millis);
            // 11 = HOUR_OF_DAY, 12 = MINUTE
            $defaultDate.set(11, this.$time.hour);
            $defaultDate.set(12, this.$time.minute);
            // Calendar.set changes only hour and minute, so seconds and milliseconds from
            // date.millis remain. Example: a date at local 08:15:30.250 with time 14:05 yields the
            // instant for 14:05:30.250 on that day.
            l = $defaultDate.toInstant().toEpochMilli();
        } else {
            l = null;
        }
        DrareRenUserData data = viewModel.formData = drareRenUserData.copy(drareRenUserData.getThreadType(), drareRenUserData.getFormId(), drareRenUserData.getLink(), drareRenUserData.getVoucherCode(), drareRenUserData.getTitle(), drareRenUserData.getPrice(), drareRenUserData.getNextBestPrice(), drareRenUserData.getLocalDeal(), drareRenUserData.getDealHasFreeShipping(), drareRenUserData.getShippingPrice(),
                drareRenUserData.getShippingFrom(), drareRenUserData.getDiscountType(), drareRenUserData.getLocationIds(), drareRenUserData.getLocationIdsCount(), drareRenUserData.getPercentageOff(), drareRenUserData.getPriceOff(), drareRenUserData.getImages(), drareRenUserData.getDescription(), l, drareRenUserData.getEndingDate(), drareRenUserData.getMainCategory());
        // Stores the same object now held in formData, so the saved and in-memory form data match.
        viewModel.getSavedStateHandle().set("state:form_data", data);
        return Unit.INSTANCE;
    }
}
