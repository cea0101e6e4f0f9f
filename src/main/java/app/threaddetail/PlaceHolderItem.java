/*
 * Item keyed only by a long id, passing the constant 4 to ItemPresentation; equality, hashing and
 * getId all use that id alone.
 */
package app.threaddetail;

import app.sponsored.ItemPresentation;

public final class PlaceHolderItem extends ItemPresentation {
    public final long id;

    public PlaceHolderItem(long id) {
        super(4);
        this.id = id;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceHolderItem)) {
            return false;
        }
        return this.id == ((PlaceHolderItem) obj).id;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // Same result as Long.hashCode; for example, id -1 hashes to 0 because its two 32-bit
        // halves cancel.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaceHolder(id=");
        sb.append(this.id);
        sb.append(")");
        return sb.toString();
    }
}
