/*
 * Serializable Random2 that forwards every draw to the shared Random2.implementation. Serializing
 * it writes SerializedRandom.instance, which reads back as Random2.defaultImpl.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends Random2 implements Serializable {
    private final Object writeReplace() {
        return SerializedRandom.instance;
    }

    @Override
    public final int nextBits(int i2) {
        return Random2.implementation.nextBits(i2);
    }

    @Override
    public final int nextInt2() {
        return Random2.implementation.nextInt2();
    }

    @Override
    public final int nextIntRange(int i, int i2) {
        return Random2.implementation.nextIntRange(i, i2);
    }
}
