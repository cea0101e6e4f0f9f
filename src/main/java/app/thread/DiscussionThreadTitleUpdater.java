/*
 * Callback that takes a group id and a title, selects that group in the activity's pager, updates
 * the activity's title and group id, and starts a background fetch for the group on the groups
 * view model.
 */
package app.thread;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity;
import presentation.threadlist.FeedViewModelFactory;
import presentation.threadlist.ThreadFetchCoroutineKt;

public final class DiscussionThreadTitleUpdater implements Function2 {
        public final DiscussionThreadsActivity activity;

        public DiscussionThreadTitleUpdater(DiscussionThreadsActivity activity) {
                this.activity = activity;
        }

        @Override
        public final Object invoke(Object groupId, Object title) {
                // Both arguments arrive untyped through Function2, so any other types fail these
                // casts with a ClassCastException.
                final Long selectedGroupId = (Long) groupId;
                final String titleText = (String) title;
                final DiscussionThreadsActivity discussionThreadsActivity = activity;
                discussionThreadsActivity.getViewPagerFragment().selectGroup(selectedGroupId, null);
                // A null or empty title leaves the current activity title in place.
                if (!TextUtils.isEmpty(titleText)) {
                        discussionThreadsActivity.setTitle(titleText);
                }
                discussionThreadsActivity.setGroupId(selectedGroupId);
                final FeedViewModelFactory groupsViewModel = discussionThreadsActivity.groupsViewModel;
                // With no view model, no fetch runs, but the group is still selected and stored.
                if (groupsViewModel != null) {
                        final long longValue = selectedGroupId;
                        final CoroutineScope uiScope = ViewModelKt.getViewModelScope(groupsViewModel);
                        // The fetch runs on the IO dispatcher inside the view model's scope, so it
                        // is cancelled when that view model is cleared.
                        BuildersKt.launch(uiScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ThreadFetchCoroutineKt.fetchThread(groupsViewModel, longValue, titleText, continuation));
                }

                // Unit is returned because Kotlin function types expect a value.
                return Unit.INSTANCE;
        }
}
