/*
 * Static helpers that return changed copies of a comment detail screen and leave the input
 * unchanged. One appends a global action to the screen's command list. The other attaches an error
 * state whose refresh button runs a caller's callback.
 */
package com.pelnono.presentation.threaddetail;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import actions.GlobalAction;
import app.compose.lambdas.InvokeDelegate;
import app.compose.widgets.UiHelpers;
import app.display.RegularItem;
import app.display.ResourceId;
import app.threaddetail.ErrorState;
import app.threaddetail.MainCommentDetailScreen;

import com.tippingcanoe.hukd.R;

import java.util.List;

public abstract class ThreadActionHelper {

    public static final MainCommentDetailScreen withCommentsOrEmpty(final MainCommentDetailScreen mainCommentDetailScreen, final GlobalAction globalAction) {
        List existingCommands = mainCommentDetailScreen.commands;

        // When the screen has no command list yet, a one-element list is built instead of
        // appending, so the action is kept even when the list is null.
        return MainCommentDetailScreen.copy(
            mainCommentDetailScreen,
            null,
            existingCommands != null ? CollectionsKt.plus(existingCommands, globalAction) : UiHelpers.singletonListOf(globalAction),
            false, 5
        );
    }

    public static final MainCommentDetailScreen withLoadError(final MainCommentDetailScreen mainCommentDetailScreen, final Function0 clickAction) {
        final ResourceId bodyText = new ResourceId(R.string.error_loading_comment_android);
        // The title, body and button label are string resources, and the refresh button runs
        // clickAction through an InvokeDelegate.
        return MainCommentDetailScreen.copy(mainCommentDetailScreen, new ErrorState(new ResourceId(R.string.empty_title_error), bodyText, new RegularItem(new ResourceId(R.string.empty_button_refresh), new InvokeDelegate(clickAction, 6))), null, true, 2);
    }
}
