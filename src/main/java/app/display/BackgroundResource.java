/*
 * Immutable wrapper around one integer background resource id, with value equality on that id.
 */
package app.display;


public final class BackgroundResource {

    public final int resId;

    public BackgroundResource(final int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        // Equal only to another BackgroundResource with the same resId; the id itself is the hash,
        // so equal instances hash alike.
        if (this != o) {
            if (!(o instanceof BackgroundResource)) {
                return false;
            }
            final BackgroundResource backgroundResource = (BackgroundResource)o;
            if (this.resId != backgroundResource.resId) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.resId;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BackgroundResource(resId=").append(this.resId).append(")").toString();
    }
}
