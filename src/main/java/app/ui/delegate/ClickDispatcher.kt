/*
 * Routes one View.OnClickListener to many unrelated click actions. The integer kind picks a branch
 * of onClick, and each branch casts target to the type it expects; some branches also read a view
 * holder or data object from the clicked view's tag. A branch either calls back into the target (a
 * callback, a view model, a fragment method) or starts an activity, chooser, bottom sheet or
 * loader. Only target and kind are stored, so each click works from the state of the target and
 * the view at that moment. TimeFrameSelectorDelegate is one target, reached through kinds 0 and 5,
 * which both run its callback.
 */
package app.ui.delegate

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.model.Authenticated
import app.follow.MentionSuggestionsFragment
import app.content.contracts.EventsContract
import app.conversation.ChannelHolder
import app.crash.CrashReporter
import app.errors.ErrorReporter
import app.header.EventHeaderActivity
import app.header.HeaderTabActivity
import app.exploration2.ExplorationNavigator
import app.ui.editor.BaseFragment
import app.ui.adapters.KeywordFilterState
import app.fragments.ListDelegate
import app.fragment.WhatsNewFragment
import app.groups.ActivityHolder
import app.holders.AddKeywordViewHolder
import app.holders.MentionSuggestionViewHolder
import app.holders.SuggestedKeywordViewHolder
import app.feed.viewholder.TagViewHolder
import app.feed.viewholder.TutorialCardItem
import app.holders.TutorialCardViewHolder
import app.feed.viewholder.UserCompactViewHolder
import app.keywordlist.AddKeywordItem
import app.keywordlist.ItemListTransform
import app.threaddetail.ThreadTypeHolder
import app.loader.CommentActionLoader
import app.loader.LoaderCallback
import app.logging.LogCategory
import app.login.LoginRequest
import app.model.ExplorationType
import app.teldelor.MssuLauncher
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment
import app.settings2.NotificationSettingsFragment
import app.loader.ContentWithTitleBottomSheetFragment
import app.thread.ThreadDetailFragment2
import app.threaddetail.DataHolder
import app.threaddetail.NorveVexItemDelegate
import app.thread.util.ThreadUtils
import com.pelnono.apps.android.api.exception.FragmentManagerStateSavedException
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.EditKeywordActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.text.style.PepperUserMentionSpan
import com.pelnono.apps.android.widget.TwoPartSwitchPreference
import com.pelnono.apps.android.widget.UserTypeBanner
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.pelnono.presentation.home.BottomItem
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.ExplorationFactory
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.launch

// Click listener shared by several screens; kind selects the action applied to target.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Each kind expects a fixed target type, and many also expect a fixed tag type on v. A
     * mismatch throws a ClassCastException, since every cast here is a plain as. Kinds not listed,
     * including negatives and anything above 28, fall to the last branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Runs the delegate's callback; kind 5 does the same.
            0 -> { val t = target as TimeFrameSelectorDelegate; t.callback.invoke() }
            1 -> {
                val t = target as ReminderCreationBottomSheetDialogFragment
                val viewModel = t.viewModel
                // The reminder is added on the view model's io dispatcher inside viewModelScope,
                // so the work is cancelled if the view model is cleared before it ends.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.addThreadReminder() }
            }
            // The clicked view's tag must be this row's DataHolder; it is passed unchanged to the
            // delegate's listener.
            2 -> { val t = target as NorveVexItemDelegate; val d = v.tag as DataHolder; t.listener.invoke(d) }
            // Sets result code 4 after creating a keyword and 5 after editing one, then closes the
            // screen.
            3 -> { val t = target as EditKeywordActivity; t.setResult(if (!t.editMode) 4 else 5); t.finish() }
            4 -> {
                val t = target as EventActivity
                // A share needs both title and URL. If either is null or empty, the problem is
                // reported and no chooser is shown.
                if (TextUtils.isEmpty(t.eventTitle) || TextUtils.isEmpty(t.eventUrl)) {
                    ErrorReporter.report(LogCategory.LEGACY_JAVA, "EventActivity", "shareEvent() mTitle or mPepperUrl is null.")
                } else {
                    // Builds a plain-text send intent carrying the calling package and, further
                    // down, the calling activity, each under both the androidx and the support
                    // extra keys.
                    val intent = Intent().setAction(Intent.ACTION_SEND)
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", t.packageName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", t.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // Walks the ContextWrapper chain up to the first Activity; as t is itself an
                    // EventActivity, the loop stops on its first pass.
                    var ctx: Context? = t
                    var activity: Activity? = null
                    while (ctx is ContextWrapper) {
                        if (ctx is Activity) { activity = ctx; break }
                        ctx = ctx.baseContext
                    }
                    if (activity != null) {
                        val componentName = activity.componentName
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }
                    intent.type = "text/plain"
                    // The URL is the shared text and the title the subject.
                    intent.putExtra(Intent.EXTRA_TEXT, t.eventUrl as CharSequence?)
                    intent.putExtra(Intent.EXTRA_SUBJECT, t.eventTitle)
                    intent.setAction(Intent.ACTION_SEND)
                    // Drops any stream extra and clip data and clears the flag bit with value 1,
                    // leaving only text content in the intent handed to the chooser.
                    intent.removeExtra(Intent.EXTRA_STREAM)
                    intent.clipData = null
                    intent.flags = intent.flags and 1.inv()
                    t.startActivity(Intent.createChooser(intent, t.getString(R.string.share_with)))
                }
            }
            5 -> { val t = target as TimeFrameSelectorDelegate; t.callback.invoke() }
            6 -> {
                // The target is cast first to EventHeaderActivity and then to EventActivity, so
                // only an EventActivity works here.
                val listener = target as EventHeaderActivity
                val t = listener as EventActivity
                val fm = t.supportFragmentManager
                val uri = EventsContract.eventsUri
                val selectionArgs = arrayOf(t.eventId.toString())
                // Showing a dialog fragment after the manager has saved its state would commit a
                // transaction that the fragment library rejects, so in that case the click is only
                // logged.
                if (fm.isStateSaved) {
                    CrashReporter.logException(FragmentManagerStateSavedException())
                } else {
                    val f = ContentWithTitleBottomSheetFragment()
                    // The bottom sheet is told to query the events content URI for the title and
                    // description of the row whose events_id matches this event.
                    val args = Bundle(4)
                    args.putParcelable("com.tippingcanoe.hukdarg:query_uri", uri)
                    args.putStringArray("com.tippingcanoe.hukdarg:query_projection", arrayOf("events_title", "events_description"))
                    args.putString("com.tippingcanoe.hukdarg:query_selection", "events_id = ?")
                    args.putStringArray("com.tippingcanoe.hukdarg:query_selection_args", selectionArgs)
                    f.arguments = args
                    f.show(fm, "SimpleContentW/TitleBS")
                }
            }
            // Shows the activity's empty view.
            7 -> { val t = target as HeaderTabActivity; t.showEmptyView() }
            8 -> {
                val t = target as TwoPartSwitchPreference
                // Without a summary helper the click does nothing.
                val helper = t.summaryHelper
                if (helper != null) {
                    val key = t.key
                    val fragment = helper.target as NotificationSettingsFragment
                    // Maps the preference key to a notification channel id, and any key not listed
                    // falls back to the default channel. Example: push_event opens the event
                    // channel.
                    val channelId = when (key) {
                        "push_keyword_alerts" -> "notification_channel_keyword_alert"
                        "push_private_message" -> "notification_channel_conversation"
                        "push_community" -> "notification_channel_community"
                        "push_event" -> "notification_channel_event"
                        "push_team_chosen_threads" -> "notification_channel_default"
                        else -> "notification_channel_default"
                    }
                    // Opens the system settings page for that single notification channel of the
                    // app package.
                    val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "com.tippingcanoe.hukd")
                    intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
                    fragment.startActivity(intent)
                }
            }
            // Hands the banner to the class-level click handler.
            9 -> { val t = target as UserTypeBanner; UserTypeBanner.onBannerClicked(t) }
            10 -> {
                val t = target as ActivityHolder
                // The holder's target must be a ThreadDetailFragment2 that is also a
                // WhatsNewFragment, which supplies the thread id.
                val fragment = t.target as ThreadDetailFragment2
                val threadId = (fragment as WhatsNewFragment).threadId
                val tabType = t.id
                val intent = GroupSelectionActivity.createIntent(fragment.requireActivity(), threadId, tabType)
                // Opens group selection for this thread and tab, with request code 22147 so the
                // result comes back to the fragment.
                fragment.startActivityForResult(intent, 22147, null)
            }
            11 -> {
                val t = target as AddKeywordItem
                val viewHolder = v.tag as AddKeywordViewHolder?
                val fragment = t.fragment as KeywordFilterState
                // Signed-in users go straight to keyword creation for a result. Others get
                // MssuLauncher with an analytics context tagged for keyword alert subscribing.
                if (fragment.authState.current() is Authenticated) {
                    val intent = Intent(fragment.context, EditKeywordActivity::class.java)
                    fragment.startActivityForResult(intent, 49752, null)
                } else {
                    val activity = fragment.requireActivity()
                    val analytics = fragment.analytics()
                    analytics.put("custom", "subscription_type")
                    analytics.put("keyword_alert_subscribing", "action")
                    val ocularContext = analytics.build()
                    MssuLauncher.start(activity, ocularContext)
                }
            }
            12 -> {
                // Hides the tutorial card through the keyword filter fragment.
                val t = target as TutorialCardItem
                val fragment = t.target as KeywordFilterState
                val vh = v.tag as TutorialCardViewHolder?
                fragment.showTutorialCard(false)
            }
            13 -> {
                // Kinds 13 to 16, 18 to 24, 26 and 27 all start from a TutorialCardItem whose
                // target is a fragment, and each opens one destination from that fragment or its
                // activity.
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                // Opens the custom app icon screen.
                host.startActivity(Intent(host, CustomAppIconActivity::class.java))
            }
            14 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                // Opens the general settings screen.
                host.startActivity(PreferenceActivity.newGeneralSettingsIntent(host))
            }
            15 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                // Opens a feedback thread for a fixed thread id, passing the fragment's tracking
                // context.
                host.startActivity(FeedbackThreadActivity.createIntent(host, fragment.trackingContext(), true, 2796675L, -1L, false, false, false))
            }
            16 -> {
                // Opens notification settings; kind 26 does the same.
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                PreferenceActivity.startNotificationSettings(fragment.requireActivity())
            }
            17 -> {
                // Subscribes to a suggested keyword. The tag's subscription type goes into the
                // analytics context; then a signed-in user gets a loader run for the keyword, and
                // anyone else is sent to MssuLauncher.
                val fragment = (target as ItemListTransform).fragment as KeywordFilterState
                val viewHolder = v.tag as SuggestedKeywordViewHolder
                val uiCtx = fragment.analytics()
                // A missing subscription type is reported but does not stop the click.
                if (!TextUtils.isEmpty(viewHolder.subscriptionType)) {
                    uiCtx.put(viewHolder.subscriptionType, "subscription_type")
                } else {
                    ErrorReporter.report(LogCategory.LEGACY_JAVA, "KeywordsFragment", "onSuggestedKeywordTagClick() viewHolder.subscriptionType is NULL.")
                }
                if (fragment.authState.current() is Authenticated) {
                    val keywordLoader = fragment.suggestedKeywordLoader
                    val keywordId = viewHolder.keywordId
                    val keywordHash = viewHolder.keywordHash
                    val keyword = viewHolder.keyword
                    val temperature = viewHolder.temperature
                    val instantEmail = viewHolder.instantEmail
                    val ocularContext = uiCtx.build()
                    // loaderIds maps a keyword id to the loader id already used for it, with -1
                    // meaning none yet.
                    val loaderIds = keywordLoader.loaderIds
                    val loaderId = loaderIds.get(keywordId, -1) as Int
                    val loaderManager = keywordLoader.loaderManager()
                    val callbacks = keywordLoader.callbacks as LoaderCallback
                    // First click for this keyword: the keyword data and analytics context go to
                    // the loader as args.
                    if (loaderId == -1) {
                        val args = Bundle(5)
                        args.putString("arg:keyword_hash", keywordHash)
                        args.putString("arg:keyword", keyword)
                        args.putInt("arg:temperature", temperature)
                        args.putBoolean("arg:instant_email", instantEmail)
                        args.putParcelable("arg:ocular_context", ocularContext)
                        // Takes the first suggested-keyword loader id that is not in use.
                        var freeId = R.id.loader_post_suggested_keyword_0
                        // Only ten slots, 0 to 9, are checked. When all are in use no loader
                        // is started and the click does nothing.
                        if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_0) != null) {
                            // Example: if slots 0 and 1 already have loaders and slot 2 does not,
                            // the checks stop there and freeId is loader_post_suggested_keyword_2.
                            freeId = R.id.loader_post_suggested_keyword_1
                            if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_1) != null) {
                                freeId = R.id.loader_post_suggested_keyword_2
                                if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_2) != null) {
                                    freeId = R.id.loader_post_suggested_keyword_3
                                    if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_3) != null) {
                                        freeId = R.id.loader_post_suggested_keyword_4
                                        if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_4) != null) {
                                            freeId = R.id.loader_post_suggested_keyword_5
                                            if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_5) != null) {
                                                freeId = R.id.loader_post_suggested_keyword_6
                                                if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_6) != null) {
                                                    freeId = R.id.loader_post_suggested_keyword_7
                                                    if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_7) != null) {
                                                        freeId = R.id.loader_post_suggested_keyword_8
                                                        if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_8) != null) {
                                                            freeId = R.id.loader_post_suggested_keyword_9
                                                            if (loaderManager.getLoader(R.id.loader_post_suggested_keyword_9) != null) {
                                                                return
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
                        // The chosen id is recorded for this keyword after the loader starts, so a
                        // later click on the same keyword reuses that slot.
                        loaderManager.restartLoader(freeId, args, callbacks)
                        loaderIds.put(keywordId, freeId)
                    } else {
                        // Repeat click for a keyword that already owns a slot: that loader is
                        // restarted with no args.
                        loaderManager.restartLoader(loaderId, null, callbacks)
                    }
                } else {
                    val host = fragment.requireActivity()
                    // For a signed-out user, the subscribing action is added to the analytics
                    // context before MssuLauncher starts.
                    uiCtx.put("keyword_alert_subscribing", "action")
                    val ctx = uiCtx.build()
                    MssuLauncher.start(host, ctx)
                }
            }
            18 -> {
                // Opens the system per-app language settings page for this app's package.
                val t = target as TutorialCardItem
                val host = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val it = Intent("android.settings.APP_LOCALE_SETTINGS")
                it.data = Uri.fromParts("package", host.requireContext().packageName, null)
                host.startActivity(it)
            }
            19 -> {
                // Starts the login flow through the fragment's launcher, passing the fragment's
                // analytics context.
                val t = target as TutorialCardItem
                val host = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                host.loginLauncher.launch(LoginRequest(host.analytics().build(), null))
            }
            // Opens a discussion thread by fixed id; kinds 24 and 27 do the same with other ids.
            20 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                host.startActivity(DiscussionThreadActivity.createIntent(host, fragment.trackingContext(), true, 3736359L, -1L, false, false, false))
            }
            21 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val activity = fragment.requireActivity()
                // Returns to the main screen on the Search tab. FLAG_ACTIVITY_CLEAR_TOP clears any
                // activities above an existing MainActivity in the task.
                val intent = MainActivity.newIntent(activity, BottomItem.Search)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            }
            22 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                // Opens the preference screen.
                host.startActivity(PreferenceActivity.newIntent(host))
            }
            23 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                // Starts a deals multi-list exploration built from a fixed id and an empty string.
                val exploration: ExplorationDefinition.MultiList = ExplorationFactory.createMultiList(290516L, ExplorationType.DEALS, "")
                ExplorationNavigator.startExploration(host, exploration, false)
            }
            24 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                host.startActivity(DiscussionThreadActivity.createIntent(host, fragment.trackingContext(), true, 3916889L, -1L, false, false, false))
            }
            25 -> {
                val t = target as ThreadTypeHolder
                val viewHolder = v.tag as TagViewHolder
                val fragment = t.fragment as KeywordFilterState
                // Opens keyword editing pre-filled with the tag's hash, keyword, temperature and
                // instant email values.
                EditKeywordActivity.startEditKeyword(fragment, viewHolder.keywordHash, viewHolder.keyword, viewHolder.temperature, viewHolder.instantEmail)
            }
            26 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                PreferenceActivity.startNotificationSettings(fragment.requireActivity())
            }
            27 -> {
                val t = target as TutorialCardItem
                val fragment = t.target as BaseFragment
                val vh = v.tag as TutorialCardViewHolder?
                val host = fragment.requireActivity()
                host.startActivity(DiscussionThreadActivity.createIntent(host, fragment.trackingContext(), true, 4040253L, -1L, false, false, false))
            }
            28 -> {
                val t = target as CommentActionLoader
                val vh = v.tag as MentionSuggestionViewHolder
                // Replaces the partial mention before the cursor with a full @username and marks
                // it with a mention span.
                val fragment = t.fragment as MentionSuggestionsFragment
                val binding = fragment.binding
                val userId = vh.userId
                val username = vh.username
                val commentEdit = binding.commentEdit
                val rawSelectionStart = commentEdit.selectionStart
                // A range selection gives -1, so text changes only when the cursor is a single
                // point.
                val selectionIndex =
                    if (rawSelectionStart != commentEdit.selectionEnd) -1 else rawSelectionStart
                if (selectionIndex > -1) {
                    val editable = commentEdit.text
                    // A result of -1 or less leaves the text unchanged.
                    val start = ThreadUtils.indexOfMention(editable, selectionIndex)
                    if (start > -1) {
                        val replacement = "@$username"
                        // Example: with start 3, cursor 6 and username joe, characters 3 to 6
                        // become @joe followed by a space, and the span covers 3 to 7, which is
                        // @joe without the space.
                        editable.replace(start, selectionIndex, "$replacement ")
                        val end = replacement.length + start
                        editable.setSpan(PepperUserMentionSpan(userId, null, null), start, end, 33)
                    }
                }
                // Runs even when nothing was inserted.
                fragment.onMentionInserted()
            }
            else -> {
                val t = target as ChannelHolder
                val vh = v.tag as UserCompactViewHolder
                // Starts a conversation with the tagged user, then finishes the host activity so
                // it leaves the back stack.
                val activity = (t.host as ListDelegate).hostActivity()
                ConversationActivity.startConversation(activity, vh.userId, vh.username)
                activity.finish()
            }
        }
    }
}
