/*
 * Immutable request key naming one additional-info entry of a thread, used for unlike actions.
 * Both ids must match for equality, and both feed the hash.
 */
package app.forum;

import app.ids.LongId;

public final class UnlikeThreadAdditionalInfoUseCaseParams {
    public final long threadId;
    public final long infoId;

    public UnlikeThreadAdditionalInfoUseCaseParams(final long threadId, final long infoId) {
        this.threadId = threadId;
        this.infoId = infoId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UnlikeThreadAdditionalInfoUseCaseParams)) {
            return false;
        } else {
            final UnlikeThreadAdditionalInfoUseCaseParams that = (UnlikeThreadAdditionalInfoUseCaseParams) other;
            // The thread ids are compared through LongId first, and infoId with == only when they
            // match.
            if (!LongId.compareValues(this.threadId, that.threadId)) {
                return false;
            } else {
                return this.infoId == that.infoId;
            }
        }
    }

    public int hashCode() {
        // For example, a thread hash of 3 and an infoId of 5 give 3*31+5 = 98.
        return LongId.hashValue(this.threadId) * 31 + Long.hashCode(this.infoId);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UnlikeThreadAdditionalInfoUseCaseParams(threadId=").append(String.valueOf(this.threadId)).append(", infoId=");
        return builder.append(this.infoId).append(")").toString();
    }
}
