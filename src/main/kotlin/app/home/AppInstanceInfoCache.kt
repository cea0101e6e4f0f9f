package app.home

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics.CounterType
import app.feed.model.UnreadCounts
import app.preferences.entity.UserActivityCounter
import user.data.ActivityCounterHolder
import kotlinx.coroutines.flow.combine
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.analytics.AnalyticsEventKey
import app.model.AnonymousUser
import app.model.AuthState
import app.paging2.Success
import com.tippingcanoe.hukd.R
import links.LinkOpener
import com.pelnono.presentation.thread.hottest.TimeFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.content.Intent
import com.pelnono.apps.android.app.activity.AboutPreferenceActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.presentation.group.list.GroupListActivity

/**
 * The signed-in state of this app instance, kept from the stored session for the screens: its
 * current value and its changes. Anonymous until the stored session has been read. Also whether the
 * Home tab's featured list is the personalised "for you" feed (the stored featured-tab flag; false
 * while none is stored), and the hottest list's last chosen time frame (null while none is stored).
 */
class AppInstanceInfoCache(
    private val repository: AuthenticatedUserRepository,
    scope: CoroutineScope,
    preferences: AnonymousUserPreferencesLocalDataStore,
    counters: ActivityCounterHolder? = null,
) {
    private val authState = MutableLiveData<AuthState>(AnonymousUser)
    private val forYou = MutableLiveData<Boolean?>()
    private val hottest = MutableLiveData<TimeFrame?>()

    val forYouEnabled: LiveData<Boolean?>
        get() = forYou

    /** The time frame last picked on the hottest list (stored as its position by SaveHottestTimeframeFilter). */
    val hottestTimeFrame: LiveData<TimeFrame?>
        get() = hottest

    val authStateLiveData: LiveData<AuthState>
        get() = authState

    /**
     * The Inbox tab's two counters (InboxFragment shows them on its tabs): the unseen private
     * messages and the unread Lorlaza newsletters, as the API's headers store them (0 while none is
     * stored). Without the counters' store nothing is posted.
     */
    val unreadCounts: LiveData<UnreadCounts> = counters?.let { store ->
        combine(store.observeCounter(CounterType.UNSEEN_MESSAGES), store.observeCounter(CounterType.UNREAD_LORLAZA_NEWSLETTERS)) { messages, lorlaza ->
            UnreadCounts((messages as UserActivityCounter?)?.counter ?: 0, (lorlaza as UserActivityCounter?)?.counter ?: 0)
        }.asLiveData()
    } ?: MutableLiveData()

    /**
     * What this cache holds of the app instance besides the user: the featured-tab flag and the
     * hottest list's time frame, as one value that changes when either changes (MainActivity
     * rebuilds its options menu on it).
     */
    val appInfo: LiveData<Pair<Boolean?, TimeFrame?>> = MediatorLiveData<Pair<Boolean?, TimeFrame?>>().apply {
        addSource(forYou) { value = it to hottest.value }
        addSource(hottest) { value = forYou.value to it }
    }

    init {
        scope.launch {
            repository.observeUsers().collect { result ->
                // A failed read keeps the last known state.
                if (result is Success) authState.postValue(result.value as AuthState)
            }
        }
        scope.launch {
            preferences.notificationRepository.observe(AnalyticsEventKey.FEATURED_TAB_IS_FEED_FOR_YOU)
                .map { stored -> stored?.toBoolean() ?: false }
                .distinctUntilChanged()
                .collect { forYou.postValue(it) }
        }
        scope.launch {
            preferences.notificationRepository.observe(AnalyticsEventKey.HOTTEST_LIST_LAST_TIMEFRAME_FILTER)
                .map { stored -> stored?.toIntOrNull()?.let { position -> TimeFrame.values().firstOrNull { it.position == position } } }
                .distinctUntilChanged()
                .collect { hottest.postValue(it) }
        }
    }

    fun getAuthState(): AuthState = authState.value ?: AnonymousUser

    /**
     * The stored session read again now, off the main thread: by a task that stored the signed-in user whose screen reads
     * [getAuthState] as soon as it ends (AccountUpdateSync), as the observed changes come only some time after a write.
     */
    fun reload() {
        authState.postValue(runBlocking { repository.loadAuthenticatedUsers() }.value as AuthState)
    }

    // The navigation drawer's destinations (NavigationDrawer's navigator is this cache).

    /** The FAQ page, in the app that views links (as the main screen's LEARN_MORE banner action opens it). */
    fun showFAQ(activity: Activity) {
        ExternalLinkOpener.openUrl(activity, activity.getString(R.string.faq_url))
    }

    /** [url] in a custom tab over [activity] (the drawer's feedback and privacy policy pages). */
    fun openUriInCustomTab(url: String, activity: Activity) {
        LinkOpener.openInCustomTab(activity, url)
    }

    fun showAbout(activity: Activity) {
        activity.startActivity(Intent(activity, AboutPreferenceActivity::class.java))
    }

    fun showSettings(activity: Activity) {
        activity.startActivity(PreferenceActivity.newIntent(activity))
    }

    /** The list of deal groups. */
    fun showGroups(activity: Activity) {
        activity.startActivity(
            Intent(activity, GroupListActivity::class.java)
                .putExtra("com.pelnono.presentation.extra:section_value", "deals")
        )
    }

    /** The discussions of all groups (DiscussionThreadsActivity's defaults: no group, the groups' discussions title). */
    fun showDiscussions(activity: Activity) {
        activity.startActivity(Intent(activity, DiscussionThreadsActivity::class.java))
    }

    fun showWhatsNew(activity: Activity) {
        activity.startActivity(Intent(activity, WhatsNewActivity::class.java))
    }
}
