/*
 * Stateless UiState subtype exposed through one shared static instance field.
 */
package app.auth.screens;

public final class Dismissed extends UiState {
    public static final Dismissed instance = new Dismissed();
}
