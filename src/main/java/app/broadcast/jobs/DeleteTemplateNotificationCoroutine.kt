/*
 * Deletes a template notification through the receiver's DAO when an id is given, then reports how
 * many remain in its stack.
 */
package app.broadcast.jobs

import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver

 suspend fun DeleteTemplateNotificationCoroutine(notificationUniqueId: String?, stackKey: String?, qbr: QuickReplyBroadcastReceiver): Int? {
	var stackSize: Int? = null
	if (notificationUniqueId != null) qbr.templateNotificationDao.deleteByUniqueId(notificationUniqueId) 
	// Counted after the delete runs; a null stack key leaves the result null.
	if (stackKey != null) stackSize = qbr.templateNotificationDao.countByStackWith(stackKey) 
	return stackSize
}
