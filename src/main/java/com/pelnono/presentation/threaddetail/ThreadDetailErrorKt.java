/*
 * Returns a copy of a thread detail screen carrying an error state with an error title, the
 * comment-loading message and a refresh button that invokes the given callback.
 */
package com.pelnono.presentation.threaddetail;

import kotlin.jvm.functions.Function0;
import app.compose.lambdas.InvokeDelegate;
import app.display.RegularItem;
import app.display.ResourceId;
import app.threaddetail.ErrorState2;
import app.threaddetail.ThreadDetailScreen;

import com.tippingcanoe.hukd.R;

public abstract class ThreadDetailErrorKt {
    public static final ThreadDetailScreen withLoadError(final ThreadDetailScreen threadDetailScreen, final Function0 clickAction) {
        // Uses the same body text resource as the comment detail error.
        final ResourceId bodyText = new ResourceId(R.string.error_loading_comment_android);
        return ThreadDetailScreen.copy(threadDetailScreen, new ErrorState2(new ResourceId(R.string.empty_title_error), bodyText, new RegularItem(new ResourceId(R.string.empty_button_refresh), new InvokeDelegate(clickAction, 7))), null, true, 10);
    }
}
