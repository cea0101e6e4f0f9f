/*
 * Reads on the IO dispatcher whether the money message should be displayed. execute takes Unit as
 * its input, fetches the ComponentFactory held by session and passes it to SafeCallsKt.readSafely
 * with a lambda that calls shouldDisplayMoneyMessage on the store. The suspend result is returned
 * from execute.
 */
package app.session;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.account.session.ComponentFactory;
import safecall.SafeCallsKt;


import app.holder2.ValueHolder;

import kotlinx.coroutines.Dispatchers;

import country.CountryConfigurationProvider;

// Class: app.session.SessionChecker

public final class SessionChecker {

    public final ValueHolder session;

    public final CountryConfigurationProvider timer;

    public SessionChecker(
            ValueHolder session,
            CountryConfigurationProvider timer
    ) {
        super();
        this.session = session;
        this.timer = timer;
    }

    public final Object execute(Object value, Continuation $completion) {
        Unit unit = (Unit) value;
        // timer and preferences are dereferenced only to check for null, so a null in either
        // throws before any read starts.
        this.timer.getClass();
        final ComponentFactory s = this.session.value;
        s.preferences.getClass();
        // The IO dispatcher keeps this read off the caller's thread.
        return SafeCallsKt.readSafely(s, Dispatchers.getIO(), (store, continuation) -> store.shouldDisplayMoneyMessage(), $completion);
    }
}
