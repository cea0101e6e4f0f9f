/*
 * Action asking the screen to share a thread, carrying its ids, link, title and analytics context.
 */
package app.threaddetail

import com.pelnono.analytics.model.OcularContext

data class StartThreadShare(val threadId: Long, val threadTypeId: Long, val shareableLink: String, val threadTitle: String, val ocularContext: OcularContext) :
    ThreadDetailAction()
