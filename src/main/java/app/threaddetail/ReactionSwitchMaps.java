/*
 * The static initialiser fills ordinal-to-case tables for GapLoadState, ViewMode and Reaction.
 * Each table is sized by that enum's values() length, and unwritten slots stay 0. The GapLoadState
 * table is published through the public field once all five of its slots are written; for example,
 * ordinal 0 reads 5 and ordinal 3 reads 3.
 */
package app.threaddetail;

import android.os.Parcelable;

import com.pelnono.presentation.comment.Reaction;

import viewmode.ViewMode;
import viewmodes.ViewModeCompanion;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class ReactionSwitchMaps {
    public static final int[] $SwitchMap$app$threaddetail$GapLoadState;

    static {
        // Writes reach index 4, so GapLoadState needs at least five constants, or
        // ArrayIndexOutOfBoundsException escapes the static initialiser.
        int[] gapOrdinals = new int[GapLoadState.values().length];
        try {
            gapOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        // A NoSuchFieldError skips only this slot and leaves it 0; the remaining writes still run.
        try {
            GapLoadState state = GapLoadState.DEFAULT;
            gapOrdinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            GapLoadState state = GapLoadState.DEFAULT;
            gapOrdinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            GapLoadState state = GapLoadState.DEFAULT;
            gapOrdinals[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            GapLoadState state = GapLoadState.DEFAULT;
            // Ordinal 0 is written last and gets case 5, after ordinals 1 to 4 have taken cases 1
            // to 4.
            gapOrdinals[0] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$threaddetail$GapLoadState = gapOrdinals;
        int[] modeOrdinals = new int[ViewMode.values().length];
        try {
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewModeCompanion companion = ViewMode.Companion;
            modeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ViewModeCompanion companion = ViewMode.Companion;
            modeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ViewModeCompanion companion = ViewMode.Companion;
            modeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] reactionOrdinals = new int[Reaction.values().length];
        try {
            reactionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<Reaction> creator = Reaction.CREATOR;
            reactionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<Reaction> creator = Reaction.CREATOR;
            reactionOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
