package app.messages.loaders;

import android.content.Context;
import android.net.Uri;

import app.data.cursor.UriCursorLoader;

public final class PostableGroupsCursorLoader extends UriCursorLoader {
    /**
     * Adds nothing to UriCursorLoader; every argument is passed through unchanged, in order.
     */
    public PostableGroupsCursorLoader(Context context, Uri contactsUri, String[] strings, String selection, String[] selectionArgs, String userIdFrom) {
        super(context, contactsUri, strings, selection, selectionArgs, userIdFrom);
    }
}
