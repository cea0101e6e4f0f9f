package analytics2;

import kotlin.coroutines.Continuation;
import Gg.Q_2;

import Ig.o_2;

import java.util.Map;

/**
 * Form-encoded POST; every map entry becomes one form field.
 */
public interface ReportApi {
    @Ig.e_2
    @o_2("analytics-event-report")
    Object reportAnalyticsEvent(@Ig.d_2 Map<String, String> map, Continuation<? super Q_2<Void>> continuation);
}
