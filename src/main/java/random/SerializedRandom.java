/*
 * Serialization proxy whose readResolve returns the shared Random2.defaultImpl instance.
 */
package random;

import java.io.Serializable;

public final class SerializedRandom implements Serializable {

    public static final SerializedRandom instance = new SerializedRandom();

    private final Object readResolve() {
        return Random2.defaultImpl;
    }
}
