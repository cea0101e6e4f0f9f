/*
 * Holds a single ComponentFactory in an immutable field.
 */
package app.holder2;

import app.account.session.ComponentFactory;

public final class ValueHolder {
    public final ComponentFactory value;
    public ValueHolder(ComponentFactory c) {
        this.value = c;

    }
}
