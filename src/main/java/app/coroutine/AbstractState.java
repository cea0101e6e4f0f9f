/*
 * Empty abstract base with only a no-argument constructor; subclasses supply all state.
 */
package app.coroutine;

public abstract class AbstractState{

    public AbstractState() {
    }

}
