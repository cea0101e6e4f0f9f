/*
 * List item identified only by its id; equality, hashing and text all derive from that id.
 */
package app.threaddetail;

import app.sponsored.ItemPresentation;

public final class Placeholder extends ItemPresentation {
    public final long id;

    public Placeholder(long id) {
        // The constant 5 is forwarded to ItemPresentation unchanged.
        super(5);
        this.id = id;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Placeholder)) {
            return false;
        }
        Placeholder other = (Placeholder) o;
        return id == other.id;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int like Long.hashCode(): id 2^32+1 gives 1 ^ 1 = 0.
        return (int) (id ^ id >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Placeholder(id=");
        return builder.append(id).append(")").toString();
    }
}
