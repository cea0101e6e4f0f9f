/*
 * Abstract random source whose range helper is built on nextBits and nextInt2. The static
 * initializer picks the shared implementation once, when the class loads, and treats a null api
 * value like 34 or above.
 */
package random;

public abstract class Random2 {
    public static final DefaultRandom defaultImpl = new DefaultRandom();
    public static final BaseRandom implementation;

    public abstract int nextBits(int i2);

    public abstract int nextInt2();

    static {
        Integer api = Kf.a_2.a;
        // platform versions below 34 use the legacy implementation
        implementation = api == null || api.intValue() >= 34 ? (BaseRandom) new Sf.a_2() : (BaseRandom) new LegacyRandom();
    }

    public int nextIntRange(int i, int i2) {
        int nextBits;
        if (i2 <= i) {
            String message = "Random range is empty: [" + i + ", " + i2 + ").";
            throw new IllegalArgumentException(message.toString());
        }
        int i3 = i2 - i;
        // A non-positive width means i2 - i overflowed, so this draws full ints until one falls in
        // range. A width of Integer.MIN_VALUE passes the power-of-two test below instead.
        if (i3 <= 0 && i3 != Integer.MIN_VALUE) {
            while (true) {
                int nextInt2 = nextInt2();
                if (i <= nextInt2 && nextInt2 < i2) {
                    return nextInt2;
                }
            }
        } else if (((-i3) & i3) == i3) {
            // Power-of-two widths take exactly log2(width) bits; for example, width 8 gives
            // nextBits(3), values 0..7.
            nextBits = nextBits(31 - Integer.numberOfLeadingZeros(i3));
        } else {
            int nextInt22;
            do {
                // Otherwise it draws a non-negative 31-bit value, reduces it modulo the width, and
                // retries while the check sum overflows. This rejects the incomplete last block so
                // every result is equally likely.
                nextInt22 = nextInt2() >>> 1;
                nextBits = nextInt22 % i3;
            } while ((i3 - 1) + (nextInt22 - nextBits) < 0);
        }
        return i + nextBits;
    }
}
