/*
 * Declares one int constant, NONE, equal to zero; interface fields are implicitly public static
 * final.
 */
package app.continuation2;

public interface Sentinel {

    static int NONE = 0;
}
