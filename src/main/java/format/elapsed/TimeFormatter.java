/*
 * Writes a text form of a time value into a caller's StringBuilder.
 */
package format.elapsed;

public interface TimeFormatter {
    void format(StringBuilder sb, long time);
}
