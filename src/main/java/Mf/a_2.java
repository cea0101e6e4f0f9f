/*
 * Unchecked Error subclass whose only state is the message handed to Error.
 */
package Mf;

public final class a_2 extends Error {
    public a_2(String message) {
        super(message);
    }
}
