/*
 * Posts one notification off the main thread: the first params object supplies the context, the id
 * and the built notification, which go to the system notification manager.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

public final class NotificationTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] objArr) {
        NotificationParams[] notificationParamsArr = (NotificationParams[]) objArr;
        if (notificationParamsArr != null) {
            NotificationParams notificationParams = notificationParamsArr[0];
            // Null or cancelled params are skipped, so nothing is posted.
            if (!(notificationParams == null) && !notificationParams.cancelled) {
                ((NotificationManager) notificationParams.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationParams.notificationId, notificationParams.buildNotification());
            }
        }
        return null;
    }
}
