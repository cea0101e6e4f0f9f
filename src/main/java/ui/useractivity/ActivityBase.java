/*
 * Memberless abstract type for values posted to navigation or passed to callbacks.
 */
package ui.useractivity;

public abstract class ActivityBase {

}
