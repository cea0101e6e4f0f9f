/*
 * Abstract type whose subclasses report a count as an int through count().
 */
package model;

public abstract class Source {

    public abstract int count();
}
