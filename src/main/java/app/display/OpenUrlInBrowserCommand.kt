/*
 * Holds a single URL string; two commands with the same URL are equal.
 */
package app.display

data class OpenUrlInBrowserCommand(val url: String)
