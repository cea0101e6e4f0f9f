/*
 * Builds a one-time request for CancelAndroidNotificationWorker that carries the push message type
 * as input data and a shared tag, then enqueues it as unique work named after that type.
 */
package notification.scheduling;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker;

import java.util.HashMap;

public final class CancelNotificationScheduler {

    private static final String JOB_TAG = "CancelNotificationJobTag";

    private static final String WORK_NAME = "CancelNotificationWorkName:";

    private static final String ARG_PUSH_TYPE = "arg:push_message_type";

    public final WorkManager scheduler;

    public CancelNotificationScheduler(final WorkManager scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * pushMessageType must not be null, since String.concat throws NullPointerException for a null
     * argument.
     */
    public void enqueueCancel(final String pushMessageType) {
        final HashMap<String, Object> values = new HashMap<>();
        values.put(ARG_PUSH_TYPE, pushMessageType);
        final Data inputData = new Data.Builder().putAll(values).build();

        final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CancelAndroidNotificationWorker.class);
        builder.addTag(JOB_TAG);
        builder.setInputData(inputData);

        // ExistingWorkPolicy.KEEP keeps a pending or running request with the same name and drops
        // this one, so two calls for the same type give one job.
        final OneTimeWorkRequest workRequest = builder.build();

        // The work name carries the push message type
        scheduler.enqueueUniqueWork(WORK_NAME.concat(pushMessageType), ExistingWorkPolicy.KEEP, workRequest);
    }

}
