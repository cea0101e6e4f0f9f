/*
 * Callback for selecting an exploration, with its checked state and origin.
 */
package app.exploration3;

import com.pelnono.presentation.model.ExplorationDefinition;

public interface ExplorationListener {
    void onExplorationSelected(ExplorationDefinition exploration, boolean checked, String eventOrigin);
}
