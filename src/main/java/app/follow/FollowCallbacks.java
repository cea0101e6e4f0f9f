/*
 * Callbacks for showing a message or a title, opening a link, clearing a selection and supplying a
 * primary and a secondary ImagePicker.
 */
package app.follow;

import android.net.Uri;

import media.ImagePicker;

public interface FollowCallbacks {
    void showMessage(String message);

    void openLink(Uri uri);

    void showTitle(String title);

    ImagePicker getPrimaryAction();

    void clearSelection();

    ImagePicker getSecondaryAction();
}
