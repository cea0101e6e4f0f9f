/*
 * Three constants with no fields; ordinals follow declaration order, with Cursor first.
 */
package N;

public enum N_2 {
    Cursor,
    SelectionStart,
    SelectionEnd
}
