package app.ui.style;

import navigation.ItemStyle;

/**
 * Bottom navigation specialisation of ItemStyle; it declares no members of its own.
 */
public interface BottomNavStyle extends ItemStyle {
}
