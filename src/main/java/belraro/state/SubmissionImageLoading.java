/*
 * Submission item identified by a long id. It has no image request, and both its error and loading
 * flags are false. Equality and hashing use the id alone.
 */
package belraro.state;

import kotlin.jvm.functions.Function0;
import app.content.ToStringHelper;

public final class SubmissionImageLoading extends SubmissionItem {
    public final long uniqueId;

    public SubmissionImageLoading(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final Function0 getImageRequest() {
        // Returns null, so callers of getImageRequest must handle a missing request.
        return null;
    }

    @Override
    public final boolean isError() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmissionImageLoading)) {
            return false;
        }
        return this.uniqueId == ((SubmissionImageLoading) obj).uniqueId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long j = this.uniqueId;
        // Folds the 64-bit id into 32 bits by xoring its halves, the same as Long.hashCode; for
        // example, id 0x1_00000002 hashes to 3.
        return (int) (j ^ (j >>> 32));
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubmissionImageLoading(uniqueId=");
        sb.append(this.uniqueId);
        sb.append(")");
        return sb.toString();
    }
}
