/*
 * Immutable value that carries one bririnia id, the item BririNiaViewModel emits for display.
 */
package app.bririnia;

public final record ShowBririnia(long bririniaId) {

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together with XOR, as Long.hashCode does, so
        // 0x1_0000_0005 gives 1 ^ 5 = 4.
        return (int) (bririniaId ^ bririniaId >>> 32);
    }

    @Override
    public String toString() {
        return "ShowBririnia(bririniaId=" + bririniaId + ")";
    }
}
