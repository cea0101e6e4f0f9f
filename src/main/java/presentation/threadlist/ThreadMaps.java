/*
 * Builds two ordinal tables when the class loads, one for ThreadType and one for ThreadKind,
 * mapping ordinals 0 to 4 to case numbers 1 to 5. Only the ThreadType table is kept in a field.
 */
package presentation.threadlist;

import app.thread.ThreadKind;
import com.pelnono.presentation.thread.ThreadType;

// Ordinal lookup tables for switches over these enums.
public abstract class ThreadMaps {
    public static final int[] $SwitchMap$com$pepper$presentation$thread$ThreadType;

    static {
        // Sized to the number of enum values; any slot left unset stays 0, which matches no case.
        // For example, ordinal 2 maps to case 3.
        int[] typeMap = new int[ThreadType.values().length];
        try {
            // A NoSuchFieldError is swallowed so the remaining entries still get filled in.
            typeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pepper$presentation$thread$ThreadType = typeMap;
        int[] kindMap = new int[ThreadKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
