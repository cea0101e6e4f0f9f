/*
 * Holds a backend status code and the wait in milliseconds before the next request as an immutable
 * value. Equality, hashing and the string form all use both fields.
 */
package app.backend

import app.core.EndReasonUtil

class BackendResponse(status: Int, nextRequestWaitMillis: Long) {

    @JvmField
    val status: Int

    @JvmField
    val nextRequestWaitMillis: Long

    init {
        // A status of zero is rejected with a NullPointerException, so every instance that gets
        // built has a nonzero status.
        if (status == 0) {
            throw NullPointerException("Null status")
        } else {
            this.status = status
            this.nextRequestWaitMillis = nextRequestWaitMillis
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other is BackendResponse) {
            // The status is compared through EndReasonUtil rather than with ==, and hashCode uses
            // the matching EndReasonUtil.hashOf.
            EndReasonUtil.areEqual(this.status, other.status) && this.nextRequestWaitMillis == other.nextRequestWaitMillis
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val status = this.status
        val statusHash = EndReasonUtil.hashOf(status)
        val waitMillis = this.nextRequestWaitMillis
        // The long wait is folded to an int by XORing its high 32 bits into its low ones, then
        // mixed with the status hash.
        return (statusHash xor 1000003) * 1000003 xor (waitMillis xor (waitMillis ushr 32)).toInt()
    }

    override fun toString(): String {
        val statusName = this.status.toString()
        val waitMillis = this.nextRequestWaitMillis
        val builder = StringBuilder(statusName.length + 103)
        builder.append("BackendResponse{status=")
        builder.append(statusName)
        builder.append(", nextRequestWaitMillis=")
        builder.append(waitMillis)
        builder.append("}")
        return builder.toString()
    }
}
