/*
 * Thread event carrying a scroll offset. Two updates are equal when their offsets match, and the
 * hash is the offset itself; for example, offset 120 hashes to 120.
 */
package app.adapter.delegates;

import app.content.ToStringHelper;

public final class ScrollStateUpdate extends ThreadEvent {
    public final int offset;

    public ScrollStateUpdate(int i) {
        this.offset = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollStateUpdate)) {
            return false;
        }
        return this.offset == ((ScrollStateUpdate) obj).offset;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollStateUpdate(offset=");
        // The offset and the closing parenthesis are appended by ToStringHelper.complete.
        return ToStringHelper.complete(sb, this.offset, ")");
    }
}
