/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package app.ui.actions;

public final class PlaceholderOne {}
