/*
 * Click handler for the undo action on an unfollow snackbar. It asks its UserFollowLoader to
 * follow the stored user id again.
 */
package app.follow;

import android.view.View;

public final class UndoClickListener implements View.OnClickListener {
    public final UserFollowLoader owner;
    public final long userId;

    public UndoClickListener(UserFollowLoader userFollowLoader, long userId) {
        owner = userFollowLoader;
        this.userId = userId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long userId = this.userId;
        owner.followUser(userId, true);
    }
}
