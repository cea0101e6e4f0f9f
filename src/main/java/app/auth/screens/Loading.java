/*
 * Stateless SignupScreen subtype exposed through one shared static instance field.
 */
package app.auth.screens;

public final class Loading extends SignupScreen {
    public static final Loading instance = new Loading();
}
