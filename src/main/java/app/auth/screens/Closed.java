/*
 * Stateless SignupScreen subtype exposed through one shared static instance field.
 */
package app.auth.screens;

public final class Closed extends SignupScreen {
    public static final Closed instance = new Closed();
}
