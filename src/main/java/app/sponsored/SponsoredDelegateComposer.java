/*
 * Builds sponsored list delegates for a given ThreadDisplayState. Each of the three static
 * factories reads the state's ordinal and passes its delegates and callbacks through unchanged, in
 * the same order. It then appends a variant flag equal to that ordinal, 0 or 1. Any other ordinal
 * throws NoWhenBranchMatchedException. The factories keep no state, so they can be called in any
 * order and from any caller.
 */
package app.sponsored;

import app.presentation.thread.BaseDiscussionDelegate;
import app.presentation.thread.FeedbackThreadCardDelegate;
import app.presentation.thread.ThreadDelegate;
import app.thread.display.ThreadDisplayState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class SponsoredDelegateComposer {
    public static final SponsoredDelegateComposer INSTANCE = new SponsoredDelegateComposer();

    /**
     * Both delegates and all six callbacks go through unchanged; only the trailing flag differs
     * between the two branches.
     */
    public static SponsoredDiscussionCardDelegate createTertiaryModel(ThreadDisplayState displayType, BaseDiscussionDelegate baseDiscussionDelegate, BaseDiscussionDelegate baseDiscussionDelegate2, Function1 onClick, Function1 showLinkSheet, Function1 onClickVote, Function1 onClickPost, Function1 onClickQuote, Function1 onClickUserNameOrProfilePicture) {
        SponsoredDiscussionCardDelegate sponsoredDiscussionCardDelegate;
        // The ordinal picks the flag: a state with ordinal 1 yields a delegate built with 1,
        // ordinal 0 one built with 0.
        int ordinal = displayType.ordinal();
        if (ordinal == 0) {
            sponsoredDiscussionCardDelegate = new SponsoredDiscussionCardDelegate(baseDiscussionDelegate, baseDiscussionDelegate2, onClick, showLinkSheet, onClickVote, onClickPost, onClickQuote, onClickUserNameOrProfilePicture, 0);
        } else if (ordinal == 1) {
            sponsoredDiscussionCardDelegate = new SponsoredDiscussionCardDelegate(baseDiscussionDelegate, baseDiscussionDelegate2, onClick, showLinkSheet, onClickVote, onClickPost, onClickQuote, onClickUserNameOrProfilePicture, 1);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return sponsoredDiscussionCardDelegate;
    }

    /**
     * Unlike the other two factories this one takes no onClick callback; it returns a
     * FeedbackCardDelegate through its BaseDiscussionDelegate type.
     */
    public static BaseDiscussionDelegate createPrimaryModel(ThreadDisplayState displayType, FeedbackThreadCardDelegate feedbackThreadCardDelegate, FeedbackThreadCardDelegate feedbackThreadCardDelegate2, Function1 showLinkSheet, Function1 onClickVote, Function1 onClickPost, Function1 onClickQuote, Function1 onClickUserNameOrProfilePicture) {
        FeedbackCardDelegate feedbackCardDelegate;
        int ordinal = displayType.ordinal();
        if (ordinal == 0) {
            feedbackCardDelegate = new FeedbackCardDelegate(feedbackThreadCardDelegate, feedbackThreadCardDelegate2, showLinkSheet, onClickVote, onClickPost, onClickQuote, onClickUserNameOrProfilePicture, 0);
        } else if (ordinal == 1) {
            feedbackCardDelegate = new FeedbackCardDelegate(feedbackThreadCardDelegate, feedbackThreadCardDelegate2, showLinkSheet, onClickVote, onClickPost, onClickQuote, onClickUserNameOrProfilePicture, 1);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return feedbackCardDelegate;
    }

    /**
     * Eleven values go through in order; onClickPost and onClickPost2 fill two separate
     * neighbouring parameters, so their order at the call site decides which slot each callback
     * lands in.
     */
    public static SponsoredDealDelegate createSecondaryModel(ThreadDisplayState displayType, ThreadDelegate threadDelegate, ThreadDelegate threadDelegate2, Function1 onClick, Function1 showLinkSheet, Function1 onClickVote, Function1 onClickPost, Function1 onClickPost2, Function1 showMessage, Function1 onClickDealVouchers, Function1 onClickMerchant, Function1 onShowFullScreenImage) {
        SponsoredDealDelegate sponsoredDealDelegate;
        int ordinal = displayType.ordinal();
        if (ordinal == 0) {
            sponsoredDealDelegate = new SponsoredDealDelegate(threadDelegate, threadDelegate2, onClick, showLinkSheet, onClickVote, onClickPost, onClickPost2, showMessage, onClickDealVouchers, onClickMerchant, onShowFullScreenImage, 0);
        } else if (ordinal == 1) {
            sponsoredDealDelegate = new SponsoredDealDelegate(threadDelegate, threadDelegate2, onClick, showLinkSheet, onClickVote, onClickPost, onClickPost2, showMessage, onClickDealVouchers, onClickMerchant, onShowFullScreenImage, 1);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return sponsoredDealDelegate;
    }
}
