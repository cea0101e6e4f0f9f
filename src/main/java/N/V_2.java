package N;

public abstract class V_2 {
    /**
     * Shared fallback mapping that W_2 uses whenever its own Alt chords do not match.
     */
    public static final H7.c_2 a;

    static {
        // Only reads the field, which makes sure U_2 is initialized first
        U_2 instance = U_2.b;
        E3.c_2 base = new E3.c_2();
        a = new H7.c_2(base, 15);
    }
}
