package app.ui.actions;

// The compiler fills in the enum switch tables used by this package.
public abstract class EnumSwitchMaps {
}
