/*
 * Empty abstract base extended by the Closed and Loading screen singletons.
 */
package app.auth.screens;

public abstract class SignupScreen {

}
