/*
 * Maps a key event to an int command code; W_2 is one implementation.
 */
package N;

import android.view.KeyEvent;

public interface T {
    int l(KeyEvent event);
}
