/*
 * Compose State value that also reports whether it is still valid.
 */
package font;

import androidx.compose.runtime.State;

public interface FontState extends State {
    boolean isValid();
}
