/*
 * Runs follow and unfollow requests for users through a pool of ten loader slots held by the
 * fragment's loader manager. followUser picks a slot for each user, records it in loaderIds, and
 * restarts the slot with the user id and a follow flag. onCreatePostImageLoader builds a
 * FollowUserTask for that slot. onPostImageLoaded then drops the user's entry and does one of two
 * things: for result 1 it may offer an undo snackbar, and for the listed codes it passes the error
 * to ErrorUtils with an analytics context. The undo action calls followUser again with follow set
 * to true.
 */
package app.follow;

import org.json.JSONObject;
import org.json.JSONException;
import com.pelnono.analytics.model.OcularContext;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.loading.Loader;

import com.tippingcanoe.hukd.R;

import app.user.usecase.FollowUserUseCaseImpl;
import app.user.usecase.UnfollowUserUseCaseImpl;

import app.ui.actions.ErrorUtils;

import androidx.fragment.app.FragmentActivity;

import app.tagged.LoaderManagerCompat;

import app.analytics.OcularSource;

import com.google.android.material.snackbar.Snackbar;

import app.snackbar.Snackbars;

import app.loaders.FollowUserTask;

import app.thread.AbstractThreadActivity;


public final class UserFollowLoader extends LoaderHostBase {
    /**
     * The unfollow use case, passed with the follow use case into every FollowUserTask this class
     * creates.
     */
    public final UnfollowUserUseCaseImpl sessionStore;
    public final FollowUserUseCaseImpl repository;

    /**
     * Takes the undo-snackbar flag from the saved state bundle, off by default.
     */
    public UserFollowLoader(androidx.fragment.app.Fragment fragment, Bundle bundle, FollowUserUseCaseImpl followDelegateFactory, UnfollowUserUseCaseImpl followCache) {
        super(fragment, bundle);
        this.repository = followDelegateFactory;
        this.sessionStore = followCache;
    }

    /**
     * This form always enables the undo snackbar.
     */
    public UserFollowLoader(androidx.fragment.app.Fragment fragment, FollowUserUseCaseImpl followDelegateFactory, UnfollowUserUseCaseImpl followCache) {
        super(fragment, true);
        this.repository = followDelegateFactory;
        this.sessionStore = followCache;
    }

    /**
     * Handles a finished task from any of the ten slots. Result 1 is the only path that can show
     * the undo snackbar. Result 0 and the codes 3 to 6, 8 to 12, 61444, 61487 and 61532 to 61534
     * go to ErrorUtils. Any other code returns with no feedback.
     */
    @Override
    public final void onPostImageLoaded(int id, Loader loader, int result, Bundle bundle) {
        switch (id) {
            case R.id.loader_post_user_follow_0:
            case R.id.loader_post_user_follow_1:
            case R.id.loader_post_user_follow_2:
            case R.id.loader_post_user_follow_3:
            case R.id.loader_post_user_follow_4:
            case R.id.loader_post_user_follow_5:
            case R.id.loader_post_user_follow_6:
            case R.id.loader_post_user_follow_7:
            case R.id.loader_post_user_follow_8:
            case R.id.loader_post_user_follow_9:
                FollowUserTask followUserTask = (FollowUserTask) loader;
                // The user id comes back from the task's argument bundle, or -1 when it is absent.
                // Its int cast matches the key followUser stored, so the user's slot entry is
                // freed before any feedback is shown.
                long userId = bundle.getLong("arg:user_id", -1L);
                this.loaderIds.remove((int) userId);
                androidx.fragment.app.Fragment fragment = this.fragment;
                if (result != 0) {
                    if (result == 1) {
                        // The snackbar needs both the host flag and the bundle saying the user is
                        // no longer followed. A missing arg:followed key counts as followed, so in
                        // that case no snackbar appears.
                        if (this.showUndoSnackbar && !bundle.getBoolean("arg:followed", true)) {
                            String username = bundle.getString("arg:username");
                            Context context = fragment.getContext();
                            // A non-empty username is formatted into the named unfollow string; a
                            // null or empty name uses the generic text.
                            String message = TextUtils.isEmpty(username) ? context.getString(R.string.snackbar_user_unfollowed) : context.getString(R.string.snackbar_user_unfollowed_name, username);
                            FragmentActivity activity = fragment.requireActivity();
                            UndoClickListener undoListener = new UndoClickListener(this, userId);
                            // Zero means no elevation resource. Only thread activities get one,
                            // and it is applied after the snackbar is built.
                            int dimension_pixel_size = activity instanceof AbstractThreadActivity ? R.dimen.deal_thread_detail_snackbar_elevation : 0;
                            // Shown in the coordinator layout, with the night background (Snackbars).
                            Snackbar snackbar = Snackbars.showSnackbarWithText(activity, 0, message);
                            snackbar.setAction(snackbar.getContext().getText(R.string.snackbar_action_undo), undoListener);
                            if (dimension_pixel_size != 0) {
                                float dimension = activity.getResources().getDimension(dimension_pixel_size);
                                View view = snackbar.getView();
                                view.setElevation(dimension);
                            }
                        }
                        return;
                    }
                    // These chained checks let only the listed error codes fall through to the
                    // error handling below; every other non-zero code returns here.
                    if (result != 3 && result != 4 && result != 5 && result != 6 && result != 61444 && result != 61487) {
                        switch (result) {
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                switch (result) {
                                    case 61532:
                                    case 61533:
                                    case 61534:
                                        break;
                                    default:
                                        return;
                                }
                        }
                    }
                }
                // The fragment must implement OcularSource. Its event JSON is tagged with action
                // user_following before the error is handled, and the checked JSONException is
                // rethrown unchecked.
                JSONObject ocularEvents = ((OcularSource) fragment).getOcularEvents();
                try { ocularEvents.put("action", "user_following"); } catch (JSONException e) { throw new IllegalStateException(e); }
                ErrorUtils.handleFragmentError(fragment, result, bundle, new OcularContext(ocularEvents.toString()));
                return;
            default:
                super.onPostImageLoaded(id, loader, result, bundle);
                throw null;
        }
    }

    @Override
    public final void onPostImageLoaderReset(int id, Loader loader) {
        switch (id) {
            case R.id.loader_post_user_follow_0:
            case R.id.loader_post_user_follow_1:
            case R.id.loader_post_user_follow_2:
            case R.id.loader_post_user_follow_3:
            case R.id.loader_post_user_follow_4:
            case R.id.loader_post_user_follow_5:
            case R.id.loader_post_user_follow_6:
            case R.id.loader_post_user_follow_7:
            case R.id.loader_post_user_follow_8:
            case R.id.loader_post_user_follow_9:
                // A reset slot no longer serves any user, so the entry that points at it is
                // dropped.
                removeLoaderId(id);
                return;
            default:
                super.onPostImageLoaderReset(id, loader);
                throw null;
        }
    }

    @Override
    public final Loader onCreatePostImageLoader(int id, Bundle bundle) {
        switch (id) {
            case R.id.loader_post_user_follow_0:
            case R.id.loader_post_user_follow_1:
            case R.id.loader_post_user_follow_2:
            case R.id.loader_post_user_follow_3:
            case R.id.loader_post_user_follow_4:
            case R.id.loader_post_user_follow_5:
            case R.id.loader_post_user_follow_6:
            case R.id.loader_post_user_follow_7:
            case R.id.loader_post_user_follow_8:
            case R.id.loader_post_user_follow_9:
                // Each slot gets a new task built from the fragment's context, the slot arguments
                // and both use cases.
                return new FollowUserTask(this.fragment.getContext(), bundle, this.repository, this.sessionStore);
            default:
                super.onCreatePostImageLoader(id, bundle);
                throw null;
        }
    }

    /**
     * Starts a follow (follow true) or an unfollow for userId, reusing the user's slot if one is
     * recorded. Keys are the int cast of userId, so only its low 32 bits count: the ids 1 and
     * 4294967297 share one entry.
     */
    public final void followUser(long userId, boolean follow) {
        // A value of -1 means the user has no slot yet.
        int intValue = this.loaderIds.get((int) userId, -1).intValue();
        LoaderManagerCompat loaderManager = getLoaderManager();
        if (intValue == -1) {
            int loaderId = R.id.loader_post_user_follow_0;
            Bundle args = new Bundle(2);
            args.putLong("arg:user_id", userId);
            args.putBoolean("arg:follow", follow);
            // Slots are probed in order and the first with no loader wins. For example, with
            // loaders in slots 0 and 1 and none in slot 2, slot 2 is chosen.
            if (loaderManager.getLoader(loaderId) != null) {
                loaderId = R.id.loader_post_user_follow_1;
                if (loaderManager.getLoader(loaderId) != null) {
                    loaderId = R.id.loader_post_user_follow_2;
                    if (loaderManager.getLoader(loaderId) != null) {
                        loaderId = R.id.loader_post_user_follow_3;
                        if (loaderManager.getLoader(loaderId) != null) {
                            loaderId = R.id.loader_post_user_follow_4;
                            if (loaderManager.getLoader(loaderId) != null) {
                                loaderId = R.id.loader_post_user_follow_5;
                                if (loaderManager.getLoader(loaderId) != null) {
                                    loaderId = R.id.loader_post_user_follow_6;
                                    if (loaderManager.getLoader(loaderId) != null) {
                                        loaderId = R.id.loader_post_user_follow_7;
                                        if (loaderManager.getLoader(loaderId) != null) {
                                            loaderId = R.id.loader_post_user_follow_8;
                                            if (loaderManager.getLoader(loaderId) != null) {
                                                loaderId = R.id.loader_post_user_follow_9;
                                                if (loaderManager.getLoader(loaderId) != null) {
                                                    // every slot is busy: fall back to the first one
                                                    loaderId = R.id.loader_post_user_follow_0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The restart replaces any load running in the slot with these arguments. The mapping
            // is then recorded, so later calls for the same user reuse this slot. After the
            // fallback, two users can both map to slot 0.
            loaderManager.restartLoader(loaderId, args, this.callbacks);
            this.loaderIds.put((int) userId, loaderId);
        } else {
            // The held slot is restarted with the user id and the follow flag passed to this call.
            Bundle args = new Bundle(2);
            args.putLong("arg:user_id", userId);
            args.putBoolean("arg:follow", follow);
            loaderManager.restartLoader(intValue, args, this.callbacks);
        }
    }

    /**
     * Returns the same ten slot ids whatever id is passed, as a new array on each call.
     */
    @Override
    public final int[] getLoaderIds(int id) {
        return new int[]{R.id.loader_post_user_follow_0, R.id.loader_post_user_follow_1, R.id.loader_post_user_follow_2, R.id.loader_post_user_follow_3, R.id.loader_post_user_follow_4, R.id.loader_post_user_follow_5, R.id.loader_post_user_follow_6, R.id.loader_post_user_follow_7, R.id.loader_post_user_follow_8, R.id.loader_post_user_follow_9};
    }
}
