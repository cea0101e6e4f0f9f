package app.signin;

import java.util.Arrays;

/**
 * Stateless option marker. Any two instances are equal, and every one hashes to the same value,
 * which is derived from the class.
 */
public final class NoSignInOptions implements com.google.android.gms.common.api.e_2 {

    @Override
    public boolean equals(final Object o) {
        return o instanceof NoSignInOptions;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { NoSignInOptions.class });
    }
}
