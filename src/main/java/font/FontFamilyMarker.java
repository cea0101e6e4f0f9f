/*
 * Empty marker interface; implementing types gain no methods from it.
 */
package font;

public interface FontFamilyMarker {
}
