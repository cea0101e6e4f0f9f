/*
 * Fixed two-entry array holding the primary and secondary values of ActivationActionListener.
 */
package app.result;

public abstract class ResultOptions {
    public static final Color2[] colors = {ActivationActionListener.primary, ActivationActionListener.secondary};
}
