/*
 * Builds two int tables once, when the class is initialised: one for CommentActionType and one for
 * ThreadType. Each table turns an enum constant's ordinal into a small case number. Each table is
 * sized by its enum's values() length, and any slot the code does not write stays 0, which matches
 * no case. Both tables are published through public static final fields, so callers index them by
 * ordinal and switch on the number they read.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;

import threadtype.ThreadTypeCompanion;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class ActionSwitchMaps {
    /**
     * Holds case numbers 1 to 19 at ordinals 0 to 18, in a shuffled order; for example, ordinal 2
     * reads 14 and ordinal 11 reads 6.
     */
    public static final int[] $SwitchMap$app$threaddetail$CommentActionType;
    /**
     * Maps ThreadType ordinals 0 to 3 straight to cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$pepper$presentation$thread$ThreadType;

    static {
        // The writes below reach index 18, so CommentActionType needs at least 19 constants. A
        // shorter array throws ArrayIndexOutOfBoundsException, which the catches here do not
        // handle.
        int[] actionOrdinals = new int[CommentActionType.values().length];
        // A NoSuchFieldError only skips its own slot and leaves it 0, and initialisation carries
        // on with the next slot.
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[11] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[9] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[10] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[13] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            // Ordinal 2 is filled out of sequence, after ordinal 13, so its case number is 14
            // rather than 3.
            actionOrdinals[2] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CommentActionType type = CommentActionType.ADD_REACTION;
            actionOrdinals[18] = 19;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$threaddetail$CommentActionType = actionOrdinals;
        // Built only after the first table is complete and stored. ThreadType must have at least
        // four constants for the writes that follow.
        int[] threadTypeOrdinals = new int[ThreadType.values().length];
        try {
            ThreadTypeCompanion companion = ThreadType.Companion;
            threadTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThreadTypeCompanion companion = ThreadType.Companion;
            threadTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ThreadTypeCompanion companion = ThreadType.Companion;
            threadTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ThreadTypeCompanion companion = ThreadType.Companion;
            threadTypeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pepper$presentation$thread$ThreadType = threadTypeOrdinals;
    }
}
