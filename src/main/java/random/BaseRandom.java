/*
 * Random2 implementation backed by a java.util.Random that each subclass supplies.
 */
package random;

import java.util.Random;

public abstract class BaseRandom extends Random2 {
    public abstract Random getJavaRandom2();

    public final int nextIntBounded(int i2) {
        return getJavaRandom2().nextInt(i2);
    }

    @Override
    public final int nextBits(int i2) {
        // Keeps the top i2 bits of a random int; the sign mask zeroes the result when i2 is 0. For
        // example, i2 = 3 yields values 0..7.
        return (getJavaRandom2().nextInt() >>> (32 - i2)) & ((-i2) >> 31);
    }

    @Override
    public final int nextInt2() {
        return getJavaRandom2().nextInt();
    }
}
