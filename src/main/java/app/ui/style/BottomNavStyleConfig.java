package app.ui.style;

import navigation.ItemStyleConfig;

/**
 * Bottom navigation specialisation of ItemStyleConfig; it declares no members of its own.
 */
public interface BottomNavStyleConfig extends ItemStyleConfig {
}
