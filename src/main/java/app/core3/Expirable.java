/*
 * Adds nothing to Identifiable, so implementing it only tags a type.
 */
package app.core3;

public interface Expirable extends Identifiable {

}
