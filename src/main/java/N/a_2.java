/*
 * Holds one packed long and returns it unchanged from b().
 */
package N;

public final class a_2 implements P.l {
    public final long a;

    public a_2(long packedOffset) {
        a = packedOffset;
    }

    @Override
    public final long b() {
        return a;
    }
}
