package notification.scheduling;

import Q2.E_2;
import Q2.F_2;
import Q2.g_2;
import Q2.s_2;
import Q2.t_2;

import Z2.q_2;

import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker;

import java.util.HashMap;
import java.util.Set;

/**
 * Builds and enqueues work requests that cancel notifications for one push message type at a time.
 */
public final class CancelNotificationScheduler {

    private static final String JOB_TAG = "CancelNotificationJobTag";

    private static final String WORK_NAME = "CancelNotificationWorkName:";

    private static final String ARG_PUSH_TYPE = "arg:push_message_type";

    public final E_2 scheduler;

    public CancelNotificationScheduler(final E_2 scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Enqueues a one-off CancelAndroidNotificationWorker tagged with JOB_TAG and carrying the push
     * message type as input data under ARG_PUSH_TYPE.
     */
    public void enqueueCancel(final String pushMessageType) {
        final HashMap values = new HashMap<>();
        values.put(ARG_PUSH_TYPE, pushMessageType);
        final g_2 inputData = new g_2(values);
        g_2.d(inputData);

        final F_2 builder = new s_2(CancelAndroidNotificationWorker.class);
        ((Set) builder.d).add(JOB_TAG);
        ((q_2) builder.c).e = inputData;

        final t_2 workRequest = (t_2) builder.c();

        // The work name carries the push message type
        scheduler.b(WORK_NAME.concat(pushMessageType), 2, workRequest);
    }

}
