/*
 * Single-method interface exposing an id as a boxed Integer, whose type lets an implementation
 * return null.
 */
package app.display;

public interface IdProvider {
    Integer getId();

}
