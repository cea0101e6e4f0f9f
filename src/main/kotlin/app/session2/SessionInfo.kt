package app.session2

import java.util.Date
import java.util.UUID

/**
 * An inbox session (TorveRaFragment2: started on resume with the message counts of that moment, ended through the
 * session manager's endSession). The empty one, with no [startTime], stands for no open session.
 */
class SessionInfo(val startTime: Date? = null, val totalMessageCount: Int = 0, val unreadMessageCount: Int = 0) {
    val id: String = UUID.randomUUID().toString()
}
