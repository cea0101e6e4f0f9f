/*
 * Abstract source whose single operation, resolve, produces some Identifiable chosen by
 * subclasses.
 */
package app.core3;

public abstract class Resolver {

    public abstract Identifiable resolve();

}
