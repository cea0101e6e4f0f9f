/*
 * Maps Alt, and Shift with Alt, combined with one of four keys (h0_2.i through l) to command
 * codes, and otherwise defers to V_2.a.
 */
package N;

import android.view.KeyEvent;

public final class W_2 implements T {
    @Override
    public final int l(KeyEvent event) {
        boolean shiftPressed = event.isShiftPressed();
        int command = 0;
        // Shift with Alt is tested first because the Alt-only branch would also match it; Shift
        // with Alt and h0_2.k gives 33, while Alt alone with h0_2.k gives 15.
        if (shiftPressed && event.isAltPressed()) {
            long key = nc.o_2.a(event.getKeyCode());
            if (y0.a_2.a(key, h0_2.i)) {
                command = 41;
            } else if (y0.a_2.a(key, h0_2.j)) {
                command = 42;
            } else if (y0.a_2.a(key, h0_2.k)) {
                command = 33;
            } else if (y0.a_2.a(key, h0_2.l)) {
                command = 34;
            }
        } else if (event.isAltPressed()) {
            long key = nc.o_2.a(event.getKeyCode());
            if (y0.a_2.a(key, h0_2.i)) {
                command = 9;
            } else if (y0.a_2.a(key, h0_2.j)) {
                command = 10;
            } else if (y0.a_2.a(key, h0_2.k)) {
                command = 15;
            } else if (y0.a_2.a(key, h0_2.l)) {
                command = 16;
            }
        }
        // A code of 0 means no match, including Shift with Alt and some other key, which does not
        // fall through to the Alt-only table.
        return command == 0 ? V_2.a.l(event) : command;
    }
}
