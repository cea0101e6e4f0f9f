/*
 * Runs a deletion of stored notifications on an AsyncTask worker thread. The operation value picks
 * the path: 0 deletes by the unique id in params[0] through deleteByUniqueId, and any other value
 * deletes by stack through deleteByStackWith. Each delete is preceded by callback.updateAll and
 * followed by callback.update, and both calls are tagged with the matching
 * NotificationPayloadType. The task always returns true.
 */
package app.notifications

import android.os.AsyncTask
import android.text.TextUtils
import app.database2.AndroidTemplateNotificationDao
import app.database2.NotificationSourceDao
import app.model2.NotificationPayloadType

class PayloadTask(val dao: AndroidTemplateNotificationDao, val callback: NotificationSourceDao, val operation: Int) : AsyncTask<Any?, Any?, Any?>() {
    override fun doInBackground(vararg params: Any?): Any? {
        
        return when (operation) {
            0 -> {
                // An empty or null id skips all three calls but still returns true, and a
                // non-String first argument throws ClassCastException.
                val id = params[0] as String? ?: ""
                if (!TextUtils.isEmpty(id)) {
                    val source: NotificationPayloadType = NotificationPayloadType.NOTIFICATION_PAYLOAD
                    callback.updateAll(source)
                    dao.deleteByUniqueId(id)
                    callback.update(id, source)
                }
                true
            }
            else -> {
                val id = params[0] as String? ?: ""
                if (!TextUtils.isEmpty(id)) {
                    val source: NotificationPayloadType = NotificationPayloadType.STACK
                    callback.updateAll(source)
                    dao.deleteByStackWith(id)
                    callback.update(id, source)
                }
                true
            }
        }
        
    }

}
