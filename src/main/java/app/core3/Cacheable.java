/*
 * Declares no members of its own; every implementer is also an Identifiable.
 */
package app.core3;

public interface Cacheable extends Identifiable {

}
