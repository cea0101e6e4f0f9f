/*
 * A thread-detail action carrying a comment's permalink and user name; two actions are equal when
 * both values match.
 */
package app.threaddetail

class StartCommentShareAction(val permaLink: String, val userName: String) :
    ThreadDetailAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StartCommentShareAction) return false

        if (permaLink != other.permaLink) return false
        if (userName != other.userName) return false

        return true
    }

    /**
     * The hash is 31 times permaLink's hash plus userName's hash; for hashes 2 and 5 that gives
     * 67.
     */
    override fun hashCode(): Int {
        var result = permaLink.hashCode()
        result = 31 * result + userName.hashCode()
        return result
    }

    override fun toString(): String = "StartCommentShare(permaLink=$permaLink, userName=$userName)"
}
