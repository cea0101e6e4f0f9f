/*
 * Empty final class with no fields or methods; it carries only its type.
 */
package app.account.session;

public final class SessionMarker {
}
