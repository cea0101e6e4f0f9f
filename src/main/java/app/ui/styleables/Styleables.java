package app.ui.styleables;

// Attribute id arrays used for styled attribute lookups.
public abstract class Styleables {
    /**
     * Each entry is an attribute id; the order is the index used when reading the styled values.
     */
    public static final int[] attrs1 = {16843017, 16843264, 2130969184};
    public static final int[] attrs2 = {2130969489};
    public static final int[] attrs3 = {2130969048};
}
