/*
 * Acts as one LiveData Observer, where the kind picks both the expected value type and the target
 * it updates. Kinds 0 to 4 react to preference events, login state, loaded thread images and user
 * ids. They drive a PreferenceActivity or one of several fragments, mostly by starting
 * LoaderManagerCompat loaders. Kind 5 forwards each value into a coroutine channel, and any other
 * kind writes it into a Compose MutableState. The target is cast on every change, so it must match
 * the kind given at construction, or the cast throws.
 */
package app.thread

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.compose.ImagePreviewList
import app.consent.ExitEvent
import app.consent.IdleEvent
import app.consent.OpenPrivacyEvent
import app.consent.PreferenceEvent
import app.consent.ZalleTorOptionsFragment
import app.dialog.ConfirmationDialogFragment
import app.fragment.BaseThreadFragment
import app.fragment.InboxConversationsFragment
import app.fragment.UserStatisticsBadgesFragment
import app.fragment.UserStatisticsFragment
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.profile.UserIdAvailable
import app.profile.UserIdState
import app.tagged.LoaderManagerCompat
import app.user.LoggedIn
import app.user.UserState
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.channels.ProducerScope
import belraro.state.ImagesLoaded
import belraro.state.ImagesState

class ObserverAdapter(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val event = t as PreferenceEvent
                val activity = target as PreferenceActivity
                // The privacy event opens the options fragment under the privacy preference key
                // and retitles the screen. This path never reaches the observer removal below.
                if (event is OpenPrivacyEvent) {
                    activity.showFragment(
                        ZalleTorOptionsFragment(),
                        activity.getString(R.string.preferences_privacy_key)
                    )
                    activity.setTitle(R.string.preferences_privacy)
                } else {
                    if (event is ExitEvent) {
                        // Asking for confirmation returns before the observers are removed, so
                        // events that follow the dialog are still delivered.
                        if (event.showConfirmation) {
                            ConfirmationDialogFragment.newInstance(3)
                                .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
                            return
                        }
                        // Without confirmation, finishOnSave picks between closing the activity
                        // and returning to the previous fragment with the settings title restored.
                        if (activity.finishOnSave) {
                            activity.finish()
                        } else {
                            activity.setTitle(R.string.activity_title_settings)
                            activity.supportFragmentManager.popBackStack()
                        }
                    }
                    // Outside the privacy case, any non-idle event that reaches here detaches
                    // every observer this activity owns on the events LiveData, so no further
                    // events are handled.
                    if (event !is IdleEvent) {
                        activity.settingsViewModel.events.removeObservers(activity)
                    }
                }
            }
            1 -> {
                val state = t as UserState
                val fragment = target as InboxConversationsFragment
                // The options menu is rebuilt on every state change, whether or not the user is
                // logged in.
                fragment.requireActivity().invalidateOptionsMenu()
                if (state is LoggedIn) {
                    // With a loaded user, conversations for this listId are queried with the
                    // fragment as callbacks. Without one, the logged-in user is loaded first
                    // through the separate user callbacks.
                    if (state.hasUser()) {
                        fragment.emptyView.setType(EmptyView.Type.LOADING)
                        val loaderManager = LoaderManagerCompat.getInstance(fragment)
                        val args = Bundle(1)
                        args.putString("arg:list_id", fragment.listId)
                        loaderManager.startLoader(R.id.loader_query_conversations, args, fragment)
                    } else {
                        val args = Bundle(1)
                        args.putBoolean("arg:logged_in_user", true)
                        LoaderManagerCompat.getInstance(fragment)
                            .startLoader(R.id.loader_get_user, args, fragment.userLoaderCallbacks)
                    }
                } else {
                    fragment.emptyView.setType(EmptyView.Type.NOT_LOGGED_IN_INBOX)
                }
            }
            2 -> {
                val state = t as ImagesState
                val fragment = target as BaseThreadFragment
                if (state is ImagesLoaded) {
                    // Only ImagesLoaded replaces the Compose content; other states leave the last
                    // preview on screen.
                    fragment.composeView.setContent { ImagePreviewList(state.images) }
                }
            }
            3 -> {
                val state = t as UserIdState
                val fragment = target as UserStatisticsBadgesFragment
                if (state is UserIdAvailable) {
                    val userId = state.userId
                    // The new id is applied only when it is non-null, differs from the current one
                    // and is not -1, so a repeat of the current id starts no reload.
                    if (userId != null && fragment.userId != userId && userId != -1L) {
                        fragment.userId = userId
                        // The id is stored even when the fragment is detached; in that case only
                        // the loader start is skipped, and a log line is written.
                        if (fragment.isAdded) {
                            fragment.isLoading = true
                            val loaderManager = LoaderManagerCompat.getInstance(fragment)
                            // Any running statistics loader is destroyed before the badges loader
                            // starts with the new id.
                            loaderManager.destroyLoader(R.id.loader_query_user_statistics)
                            val args = Bundle(1)
                            args.putLong("arg:user_id", fragment.userId)
                            loaderManager.startLoader(R.id.loader_query_user_badges, args, fragment)
                        } else {
                            Logger.log(
                                LogCategory.LEGACY_JAVA,
                                "UserStatisticsBadgesFgt",
                                "setUserId() $fragment not attached to Activity"
                            )
                        }
                    }
                }
            }
            4 -> {
                val state = t as UserIdState
                val fragment = target as UserStatisticsFragment
                if (state is UserIdAvailable) {
                    val userId = state.userId
                    // This uses the same id filter as kind 3, but it starts only the statistics
                    // loader and destroys nothing first.
                    if (userId != null && fragment.userId != userId && userId != -1L) {
                        fragment.userId = userId
                        if (fragment.isAdded) {
                            fragment.isLoading = true
                            val loaderManager = LoaderManagerCompat.getInstance(fragment)
                            val args = Bundle(1)
                            args.putLong("arg:user_id", fragment.userId)
                            loaderManager.startLoader(R.id.loader_query_user_statistics, args, fragment)
                        } else {
                            Logger.log(
                                LogCategory.LEGACY_JAVA,
                                "UserStatisticsBadgesFgt",
                                "setUserId() $fragment not attached to Activity"
                            )
                        }
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ProducerScope<Any?>).trySend(t)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Any?>).value = t
            }
        }
    }
}
