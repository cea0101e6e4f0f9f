/*
 * Immutable int wrapper whose equality, hash and text all come from the wrapped value.
 */
package app.ids;

public final class IntId {

    public final int value;

    public IntId(int i10) {
        this.value = i10;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntId) && this.value == ((IntId) obj).value;
    }


    @Override
    public final int hashCode() {
        // The hash is the value itself; for example, IntId(7) hashes to 7.
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
