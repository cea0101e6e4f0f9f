/*
 * Empty abstract base extended by Dismissed and Ready in this package.
 */
package app.auth.screens;

public abstract class UiState {

}
