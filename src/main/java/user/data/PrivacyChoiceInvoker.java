/*
 * Function1 that binds a ConsentRepository and a KeyValuePair and, when invoked, passes them with
 * the given continuation to SharedHelpers.awaitPrefetch, returning whatever that returns.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.Continuation;
import entities.KeyValuePair;
import kotlin.jvm.functions.Function1;

public final class PrivacyChoiceInvoker implements Function1 {
    public final ConsentRepository repository;
    public final KeyValuePair choice;

    public PrivacyChoiceInvoker(ConsentRepository consentRepository, KeyValuePair keyValuePair) {
        this.repository = consentRepository;
        this.choice = keyValuePair;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be a Continuation; any other type throws ClassCastException.
        Continuation continuation = (Continuation) obj;
        ConsentRepository consentRepository = this.repository;
        return SharedHelpers.awaitPrefetch(consentRepository, this.choice, continuation);
    }
}
