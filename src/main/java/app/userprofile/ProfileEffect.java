/*
 * Empty interface declaring no methods; implementers take on no obligations.
 */
package app.userprofile;

public interface ProfileEffect {
}
