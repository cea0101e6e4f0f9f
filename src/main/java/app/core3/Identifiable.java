/*
 * Memberless type that Cacheable, Expirable and Resolver.resolve results share.
 */
package app.core3;

public interface Identifiable {

}
