package app.threaddetail;

import com.pelnono.presentation.comment.Reaction;

// Ordinal lookup table used by switch statements over Reaction.
public abstract class ReactionSwitchMap {
    /**
     * Sized to Reaction's constant count; every slot stays 0 since nothing fills it here.
     */
    public static final int[] $SwitchMap$com$pepper$presentation$comment$Reaction = new int[Reaction.values().length];
}
