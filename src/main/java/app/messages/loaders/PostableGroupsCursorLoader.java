package app.messages.loaders;

import android.content.Context;
import android.net.Uri;

import cursorloaders.CursorLoader;

public final class PostableGroupsCursorLoader extends CursorLoader {
    /**
     * Adds nothing to CursorLoader; every argument is passed through unchanged, in order.
     */
    public PostableGroupsCursorLoader(Context context, Uri contactsUri, String[] strings, String selection, String[] selectionArgs, String userIdFrom) {
        super(context, contactsUri, strings, selection, selectionArgs, userIdFrom);
    }
}
