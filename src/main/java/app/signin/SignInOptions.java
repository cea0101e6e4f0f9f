/*
 * Option value holding the accountId passed at construction. hashCode hashes a one-element array
 * holding the class, so its value is the same for every instance.
 */
package app.signin;

import java.util.Arrays;

public final class SignInOptions implements com.google.android.gms.common.api.e_2 {
    public final String accountId;

    public SignInOptions(final String accountId) {
        this.accountId = accountId;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof SignInOptions;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { SignInOptions.class });
    }
}
