/*
 * Records on the IO dispatcher that the money message was interacted with. It passes session's
 * ComponentFactory to SafeCallsKt.writeSafely with a lambda that calls
 * markMoneyMessageAsInteractedWith, and execute returns that call's result.
 */
package app.session;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.account.session.ComponentFactory;
import safecall.SafeCallsKt;


import app.holder2.ValueHolder;

import kotlinx.coroutines.Dispatchers;

// Class: app.session.SessionRefresher

public final class SessionRefresher {

    public final ValueHolder session;

    public SessionRefresher(
            ValueHolder session
    ) {
        super();
        this.session = session;
    }

    public final Object execute(Object value, Continuation $completion) {
        // value must be Unit or null; anything else makes this cast throw ClassCastException.
        Unit unit = (Unit) value;
        final ComponentFactory s = this.session.value;
        // A null preferences throws here, before the write is attempted.
        s.preferences.getClass();
        return SafeCallsKt.writeSafely(s, Dispatchers.getIO(), (store, continuation) -> store.markMoneyMessageAsInteractedWith(), $completion);
    }
}
