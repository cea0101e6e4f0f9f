package app.base;

public abstract class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        // Assigned in the static block, so the constant is not a compile-time constant and reads
        // go through class initialization.
        DEFAULT_VALUE = 0;
        // Class loader lookup during static initialization; the result is not used.
        Defaults.class.getClassLoader();
    }
}
