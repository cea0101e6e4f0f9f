/*
 * Three constants with no fields; None is ordinal 0 and Cursor is ordinal 2.
 */
package N;

public enum O_2 {
    None,
    Selection,
    Cursor
}
