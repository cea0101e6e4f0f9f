/*
 * ImageTransformation for thread images in lists, keyed by an expired flag, a not-safe-for-work
 * flag and an icon overlay. Equality and hashing use all three fields.
 */
package app.display;

import app.model.ImageTransformation;

public final class ThreadImageInLists extends ImageTransformation {

    public final boolean isThreadExpired;
    public final boolean isThreadNotSafeForWork;
    /**
     * Overlay task, compared by reference in equals and hashed through its own hashCode; hashCode
     * calls it directly, so it must be non-null there.
     */
    public final FlushTask iconOverlay;

    public ThreadImageInLists(final boolean isThreadExpired, final boolean isThreadNotSafeForWork, final FlushTask iconOverlay) {
        this.isThreadExpired = isThreadExpired;
        this.isThreadNotSafeForWork = isThreadNotSafeForWork;
        this.iconOverlay = iconOverlay;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof ThreadImageInLists)) {
                return false;
            }
            final ThreadImageInLists threadImageInLists = (ThreadImageInLists)o;
            if (this.isThreadExpired != threadImageInLists.isThreadExpired) {
                return false;
            }
            if (this.isThreadNotSafeForWork != threadImageInLists.isThreadNotSafeForWork) {
                return false;
            }
            // Reference comparison: two overlays with equal content but different objects make the
            // instances unequal.
            if (this.iconOverlay != threadImageInLists.iconOverlay) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // The flags map to 1231 or 1237 and combine with 31; for example, expired true and NSFW
        // false give (1231*31+1237)*31 = 1221338 before the overlay hash is added.
        final int n = ((this.isThreadExpired ? 1231 : 1237) * 31 + (this.isThreadNotSafeForWork ? 1231 : 1237)) * 31;
        return this.iconOverlay.hashCode() + n;
    }

    @Override
    public final String toString() {
        return "ThreadImageInLists(isThreadExpired=" + this.isThreadExpired + ", isThreadNotSafeForWork=" + this.isThreadNotSafeForWork + ", iconOverlay=" + this.iconOverlay + ")";
    }
}
