/*
 * Turns stored template notification records into Android notifications and keeps their stacks in
 * sync. displayNotification loads a record by unique id and resolves its destination into intents.
 * It builds tap, dismiss and, for conversations, quick-reply pending intents, picks a channel, an
 * icon and one of three layouts, then posts the notification with the record's unique id as tag
 * and 0 as id. Records sharing a stackWith value form a group whose summary
 * showSummaryNotification posts under the tag "summary_" plus that value, which is how
 * cancelNotifications reaches both. On Android N and later, a failed post is reported and retried,
 * with the channel sound reset between attempts on O and later.
 */
package app.ui.actions

import app.model.AnonymousUser
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import channels.NotificationChannelHelper
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.exception.AndroidNotificationDisplayException
import com.pelnono.apps.android.app.activity.AndroidNotificationDispatchActivity
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.AndroidTemplateNotificationCanceledBroadcastReceiver
import com.pelnono.apps.android.content.broadcastreceiver.QuickReplyBroadcastReceiver
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R
import app.database2.AndroidTemplateNotificationDao
import app.database2.DestinationDao
import app.entity.AndroidTemplateNotificationEntity
import errors.report
import locale.appLocale
import org.json.JSONObject
import account.cleanup.GetUserProfileParams
import account.cleanup.UserProfileUseCase
import result.getOrDefault
import app.prefs.DealsPreferences
import app.account.session.PendingIntentIdStore
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Arrays

/**
 * Dependencies are injected. The record DAO supplies notifications and stack counts, the
 * destination DAO resolves deep-link targets, requestCodeGenerator gives each pending intent its
 * request code, and notificationManager posts, cancels and re-registers channels.
 */
class TemplateNotificationDisplayer(
    val logger: NotificationChannelHelper,
    val notificationStyler: NotificationSoundHelper,
    val pluralHelper: PepperPluralsHelper,
    val notificationRepository: AndroidTemplateNotificationDao,
    val settings: DestinationDao,
    val requestCodeGenerator: PendingIntentIdStore,
    val notificationManager: NotificationManagerCompat,
    val config: UserProfileUseCase
) {

    /**
     * Builds the broadcast fired when the user dismisses a notification. A single notification
     * passes its unique id with a null stack value, and a summary passes null with its stack
     * value, so the receiver can tell which one was dismissed.
     */
    fun createDeleteIntent(
        context: Context, notificationUniqueId: String?,
        notificationStackWith: String?
    ): PendingIntent {
        // Each call takes a new request code from requestCodeGenerator. The platform treats
        // pending intents with an equal intent and request code as the same one, and
        // FLAG_UPDATE_CURRENT would then overwrite the earlier extras. On S and later the
        // mutability flag must be given explicitly.
        return Intent(context, AndroidTemplateNotificationCanceledBroadcastReceiver::class.java).apply {
            putExtra("com.tippingcanoe.hukd.extra:notification_id", notificationUniqueId)
            putExtra("com.tippingcanoe.hukd.extra:notification_stack_with", notificationStackWith)
        }.let { intent ->
            PendingIntent.getBroadcast(
                context,
                requestCodeGenerator.nextIncrementalId(),
                intent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Builds the pending intent for a tap. The two mark-as-read ids use -1 to mean none: any value
     * above -1, including 0, is added as an extra. When no destination intents are given, the
     * target is the main screen expanded with its parent stack. The intent goes to a dispatch
     * activity on O and later, and to a broadcast receiver below O.
     */
    fun createContentIntent(
        context: Context,
        notificationUniqueId: String?,
        notificationStackWith: String?,
        notificationUserActivityToMarkAsRead: Long,
        notificationKeywordAlertThreadIdToMarkAsRead: Long,
        notificationDestinationIntents: Array<out Intent>?,
    ): PendingIntent {
        // The two branches put the same extras. Only the target component and the PendingIntent
        // factory (getActivity or getBroadcast) differ.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(context, AndroidNotificationDispatchActivity::class.java).apply {
                // An activity started from a notification needs NEW_TASK. CLEAR_TASK also clears
                // any existing task, so the dispatch activity starts the destination stack in a
                // fresh task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("com.tippingcanoe.hukd.extra:notification_id", notificationUniqueId)
                putExtra("com.tippingcanoe.hukd.extra:notification_stack_with", notificationStackWith)
                if (notificationUserActivityToMarkAsRead > -1L)
                    putExtra("com.tippingcanoe.hukd.extra:notification_user_activity_to_mark_as_read", notificationUserActivityToMarkAsRead)
                if (notificationKeywordAlertThreadIdToMarkAsRead > -1L)
                    putExtra("com.tippingcanoe.hukd.extra:notification_keyword_alert_thread_id_to_mark_as_read", notificationKeywordAlertThreadIdToMarkAsRead)
                // The vararg array is copied into an ArrayList because the extra is stored as a
                // list of intents.
                if (notificationDestinationIntents != null) {
                    val list = ArrayList<Intent>()
                    list.addAll(Arrays.asList(*notificationDestinationIntents))
                    putExtra("com.tippingcanoe.hukd.extra:notification_destination_intent", list)
                } else {
                    val list = ArrayList<Intent>()

                    val mainActivityIntent = MainActivity.createIntent(context)

                    // CLEAR_TOP makes the launch reuse an existing main activity instance in the
                    // stack instead of stacking a duplicate on top.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    list.addAll(Arrays.asList(*createBackStackIntents(context, mainActivityIntent)))

                    putExtra("com.tippingcanoe.hukd.extra:notification_destination_intent", list)
                }
            }.let { intent ->
                PendingIntent.getActivity(
                    context,
                    requestCodeGenerator.nextIncrementalId(),
                    intent,
                    if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else {
            // Below O the tap goes through a broadcast receiver with the same extras, including
            // the destination list built the same way.
            Intent(context, AndroidTemplateNotificationBroadcastReceiver::class.java).apply {
                putExtra("com.tippingcanoe.hukd.extra:notification_id", notificationUniqueId)
                putExtra("com.tippingcanoe.hukd.extra:notification_stack_with", notificationStackWith)
                if (notificationUserActivityToMarkAsRead > -1L)
                    putExtra("com.tippingcanoe.hukd.extra:notification_user_activity_to_mark_as_read", notificationUserActivityToMarkAsRead)
                if (notificationKeywordAlertThreadIdToMarkAsRead > -1L)
                    putExtra("com.tippingcanoe.hukd.extra:notification_keyword_alert_thread_id_to_mark_as_read", notificationKeywordAlertThreadIdToMarkAsRead)
                if (notificationDestinationIntents != null) {
                    val list = ArrayList<Intent>()
                    list.addAll(Arrays.asList(*notificationDestinationIntents))
                    putExtra("com.tippingcanoe.hukd.extra:notification_destination_intent", list)
                } else {
                    val list = ArrayList<Intent>()

                    val mainActivityIntent = MainActivity.createIntent(context)

                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    list.addAll(Arrays.asList(*createBackStackIntents(context, mainActivityIntent)))

                    putExtra("com.tippingcanoe.hukd.extra:notification_destination_intent", list)
                }
            }.let { intent ->
                PendingIntent.getBroadcast(
                    context,
                    requestCodeGenerator.nextIncrementalId(),
                    intent,
                    if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
    }

    /**
     * Cancels each matched record's notification and its stack summary, both by tag with id 0. A
     * stack shared by several matches is cancelled once per match. A record with a null stackWith
     * cancels the tag "summary_null", which matches nothing posted by showSummaryNotification,
     * because that method is only reached with a non-empty stack.
     */
    fun cancelNotifications(matches: ArrayList<AndroidTemplateNotificationEntity>) {
        for (match in matches) {
            val notificationUniqueId = match.uniqueId
            notificationManager.cancel(notificationUniqueId, 0)
            notificationManager.cancel("summary_${match.stackWith}", 0)
        }
    }

    /**
     * Does nothing when no record has this unique id. Everything shown is read from the stored
     * record, so calling this again with the same id re-posts the same notification and replaces
     * it in place.
     */
    fun displayNotification(context: Context, notificationUniqueId: String) {
        val notification = notificationRepository.getByUniqueId(notificationUniqueId) ?: return
        val notificationUniqueId = notification.uniqueId
        val notificationStackWith = notification.stackWith
        // The stack count is only used by the pre-N path below, where it decides between a single
        // notification and a summary.
        val stackCount = if (!notificationStackWith.isNullOrEmpty()) notificationRepository.countByStackWith(notificationStackWith) else 0

        val destinationHash = notification.destinationHash
        // A missing or empty hash, or a hash the DAO cannot find, leaves the destination intents
        // null. The tap then falls back to the main screen.
        val destinationEntityAndChildren = if (!destinationHash.isNullOrEmpty())
            settings.findByHash(destinationHash)
        else
            null
        val notificationDestinationIntents = if (destinationEntityAndChildren != null) {
            // The profile lookup result falls back to AnonymousUser when it holds no value, so
            // intent building always gets an auth state.
            val userProfile = config.getUserProfileBlocking(GetUserProfileParams(false, false)).getOrDefault<app.model.AuthState>(AnonymousUser)
            // Tracking context passed along with the destination intents. putOpt leaves out
            // thread_list_utm when the destination has no extra tracking information.
            val ocularContext = OcularContext(
                JSONObject()
                    .put("screen_name", "os_notifications")
                    .put("destination_source", "push_notification")
                    .putOpt("thread_list_utm", destinationEntityAndChildren.destinationEntity.extraTrackingInformation)
                    .toString()
            )
            DestinationIntents.getIntentFromDestinationEntityAndChildren(context, ocularContext, destinationEntityAndChildren, userProfile)
        } else
            null
        val notificationUserActivityToMarkAsRead = notification.userActivityToMarkAsRead
        val notificationKeywordAlertThreadIdToMarkAsRead = notification.keywordAlertThreadIdToMarkAsRead
        // The content and delete intents get a null stack value so the receivers treat a tap or
        // dismiss as acting on this one record, not on its group.
        val contentIntent = createContentIntent(context, notificationUniqueId, null, notificationUserActivityToMarkAsRead, notificationKeywordAlertThreadIdToMarkAsRead, notificationDestinationIntents)
        val deleteIntent = createDeleteIntent(context, notificationUniqueId, null)
        val notificationPushMessageType = notification.pushMessageType
        // Only conversation records get a reply action, and such records must carry a
        // conversationId, because the !! below throws otherwise.
        val action = if ("conversation" == notificationPushMessageType) {
            val conversationId = notification.conversationId!!
            val replyLabel = context.getString(R.string.android_notification_quick_action_reply)
            // RemoteInput adds an inline text field to the action. The typed text comes back in
            // the reply intent's results under this key.
            val remoteInput = RemoteInput.Builder("KEY_TEXT_REPLY")
                .setLabel(replyLabel)
                .build()
            val replyIntent = Intent(context, QuickReplyBroadcastReceiver::class.java).apply {
                putExtra("com.tippingcanoe.hukd:extra:conversation_id", conversationId)
                putExtra("com.tippingcanoe.hukd:extra:notification_id", notificationUniqueId)
                putExtra("com.tippingcanoe.hukd:extra:notification_stack_with", notificationStackWith)
            }
            // Takes its own request code, separate from the content and delete intents. It must be
            // mutable on S and later so the system can add the typed reply to the intent.
            val replyPendingIntent = PendingIntent.getBroadcast(
                context,
                requestCodeGenerator.nextIncrementalId(),
                replyIntent,
                if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            NotificationCompat.Action.Builder(
                R.drawable.ic_send_24dp,
                replyLabel,
                replyPendingIntent
            ).addRemoteInput(remoteInput)
                .build()
        } else
            null
        var notificationChannel = notification.androidChannel
        // Any channel id outside these six, including null, is replaced by the default channel.
        if ("notification_channel_community" != notificationChannel &&
            "notification_channel_event" != notificationChannel &&
            "notification_channel_conversation" != notificationChannel &&
            "notification_channel_keyword_alert" != notificationChannel &&
            "notification_channel_lorlaza" != notificationChannel &&
            "notification_channel_reminder" != notificationChannel
        ) {
            notificationChannel = "notification_channel_default"
        }
        // The small icon follows the push message type. Types without their own icon, such as
        // event, get the generic icon.
        val smallIconRes = if ("community" == notificationPushMessageType)
            R.drawable.ic_android_notification_small_new_community_24dp
        else if ("keyword_alert" == notificationPushMessageType)
            R.drawable.ic_android_notification_small_new_deal_24dp
        else if ("conversation" == notificationPushMessageType)
            R.drawable.ic_android_notification_small_new_message_24dp
        else if ("lorlaza" == notificationPushMessageType)
            R.drawable.ic_android_notification_small_new_lorlaza_24dp
        else
            R.drawable.ic_android_notification_small_24dp
        // Preferences are only read below O, where lights, sound and vibration are set on each
        // notification. From O on, the channel controls these.
        val preferences = DealsPreferences(context)
        // Three layouts. The large-image template shows the picture expanded, the icon-image
        // template shows it as the large icon with expanded text, and any other template shows
        // expanded text plus the image as the large icon.
        val notificationBuilder = if ("title_description_and_large_image" == notification.displayTemplate) {
            NotificationCompat.Builder(
                context, notificationChannel,
            ).apply {
                setSmallIcon(smallIconRes)
                setContentTitle(notification.title)
                setContentText(notification.description)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                setChannelId(notificationChannel)
                setWhen(notification.sendDate)
                setColor(ContextCompat.getColor(context, R.color.android_notification))
                setContentIntent(contentIntent)
                setDeleteIntent(deleteIntent)
                setGroup(notificationStackWith)

                // Below O there are no channels, so the light, sound and vibration preferences are
                // applied to the builder directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (preferences.prefs.getBoolean(context.getString(R.string.preferences_android_notifications_notification_light), false))
                        setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    NotificationSoundHelper.applyCustomSound(this, preferences, context)
                    NotificationSoundHelper.applyVibration(this, preferences, context)
                }
                if (!TextUtils.isEmpty(null)) {
                    try {
                        val largeIconBitmap = notificationStyler.owner.loadBitmap(null)
                        largeIconBitmap?.let { bitmap -> setLargeIcon(bitmap) }
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                }
                // With an image URL, the expanded picture is used if the bitmap loads. If it loads
                // as null, the layout falls back to expanded text. If loading throws, no style is
                // set and the notification keeps its collapsed title and text.
                val imageUrl = notification.imageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        val imageBitmap = notificationStyler.owner.loadBitmap(imageUrl)
                        if (imageBitmap != null) {
                            val description = notification.description
                            setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(imageBitmap)
                                    .setSummaryText(description)
                            )
                        } else {
                            // Same expanded-text style as when there is no image. The stack
                            // caption appears as the summary line.
                            val title = notification.title
                            val summary = notification.stackNotificationTypeCaption
                            val description = notification.description
                            setStyle(
                                NotificationCompat.BigTextStyle()
                                    .setBigContentTitle(title)
                                    .setSummaryText(summary)
                                    .bigText(description)
                            )
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }

                } else {
                    val title = notification.title
                    val summary = notification.stackNotificationTypeCaption
                    val description = notification.description
                    setStyle(
                        NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(summary)
                            .bigText(description)
                    )
                }
                if (action != null) {
                    addAction(action)
                }
            }
        } else if ("title_description_and_icon_image" == notification.displayTemplate) {
            // Same common settings as the large-image template. The image only becomes the large
            // icon here, and the expanded view is always text.
            NotificationCompat.Builder(
                context, notificationChannel,
            ).apply {

                setSmallIcon(smallIconRes)
                setContentTitle(notification.title)
                setContentText(notification.description)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                setChannelId(notificationChannel)
                setWhen(notification.sendDate)
                setColor(ContextCompat.getColor(context, R.color.android_notification))
                setContentIntent(contentIntent)
                setDeleteIntent(deleteIntent)
                setGroup(notificationStackWith)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (preferences.prefs.getBoolean(context.getString(R.string.preferences_android_notifications_notification_light), false))
                        setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    NotificationSoundHelper.applyCustomSound(this, preferences, context)
                    NotificationSoundHelper.applyVibration(this, preferences, context)
                }
                // A failed or null bitmap load just leaves the large icon unset, and the text
                // style below is applied either way.
                val imageUrl = notification.imageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        val imageBitmap = notificationStyler.owner.loadBitmap(imageUrl)
                        imageBitmap?.let { bitmap -> setLargeIcon(bitmap) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val title = notification.title
                val summary = notification.stackNotificationTypeCaption
                val description = notification.description
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(summary)
                        .bigText(description)
                )
                if (action != null) {
                    addAction(action)
                }
            }
        } else {
            // Default template, used for any display template not matched above, including null.
            // Its expanded-text style is set before the common settings, which does not change the
            // result.
            NotificationCompat.Builder(
                context, notificationChannel,
            ).apply {
                setSmallIcon(smallIconRes)
                setContentTitle(notification.title)
                setContentText(notification.description)
                val title = notification.title
                val summary = notification.stackNotificationTypeCaption
                val description = notification.description
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(summary)
                        .bigText(description)
                )
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                setChannelId(notificationChannel)
                setWhen(notification.sendDate)
                setColor(ContextCompat.getColor(context, R.color.android_notification))
                setContentIntent(contentIntent)
                setDeleteIntent(deleteIntent)
                setGroup(notificationStackWith)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (preferences.prefs.getBoolean(context.getString(R.string.preferences_android_notifications_notification_light), false))
                        setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    NotificationSoundHelper.applyCustomSound(this, preferences, context)
                    NotificationSoundHelper.applyVibration(this, preferences, context)
                }
                // As in the icon-image template, the image, if it loads, becomes the large icon.
                val imageUrl = notification.imageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        val imageBitmap = notificationStyler.owner.loadBitmap(imageUrl)
                        imageBitmap?.let { bitmap -> setLargeIcon(bitmap) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (action != null) {
                    addAction(action)
                }
            }
        }
        // On N and later every notification is posted and grouped by its stack value. Below N
        // grouped notifications are not shown as bundles, so stacked records are shown through one
        // summary instead.
        notificationBuilder.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // An empty stack value means no group, so the notification alerts on its own.
                // Otherwise GROUP_ALERT_SUMMARY silences the child and lets the summary posted
                // below do the alerting.
                val groupAlertBehavior = if (TextUtils.isEmpty(notificationStackWith)) NotificationCompat.GROUP_ALERT_ALL else NotificationCompat.GROUP_ALERT_SUMMARY
                setGroupAlertBehavior(groupAlertBehavior)
                // Up to three attempts. The first uses the builder as configured. The second drops
                // the builder's sound and, on O and later, points the channel at the default
                // notification sound. The third, on O and later only, resets the channel sound
                // through the helper. Each failure is reported.
                try {
                    notificationManager.notify(notificationUniqueId, 0, build())
                } catch (e: Exception) {
                    AndroidNotificationDisplayException(e).report()
                    // Clears any custom sound set from preferences below O, so the retry does not
                    // reuse it.
                    setSound(null)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel is fetched, changed and registered again under the same id.
                        // A missing channel is skipped and the retry still happens.
                        notificationManager.getNotificationChannel(notificationChannel)
                            ?.let { channel ->
                                channel.setSound(
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                                    AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                        .build()
                                )
                                notificationManager.createNotificationChannel(channel)
                            }
                    }
                    try {
                        notificationManager.notify(notificationUniqueId, 0, build())
                    } catch (e: Exception) {
                        AndroidNotificationDisplayException(e).report()
                        // Below O the second failure is final. Only O and later get a third
                        // attempt.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationManager.getNotificationChannel(notificationChannel)
                                ?.let { channel ->
                                    NotificationChannelHelper.resetChannelSound(channel)
                                    notificationManager.createNotificationChannel(channel)
                                }
                            try {
                                notificationManager.notify(notificationUniqueId, 0, build())
                            } catch (e: Exception) {
                                AndroidNotificationDisplayException(e).report()
                            }
                        }
                    }
                }
                // True only for a non-empty stack value, so the !! cannot fail here. The summary
                // is refreshed after each child post so its count and lines include this record.
                if (groupAlertBehavior != NotificationCompat.GROUP_ALERT_ALL) {
                    showSummaryNotification(context, preferences, notificationStackWith!!, notificationChannel, smallIconRes, notification.pushMessageType)
                }
            } else {
                // Pre-N path without retries, so an exception from notify propagates to the
                // caller.
                if (TextUtils.isEmpty(notificationStackWith)) {
                    setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                    notificationManager.notify(notificationUniqueId, 0, build())
                } else {
                    // A stack holding just this record is posted under the summary tag with id 0.
                    // When the next record arrives, the summary replaces it under that same tag.
                    // For example, the second record gives a count of 2, and only the summary is
                    // drawn, listing both lines.
                    if (stackCount == 1) {
                        setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                        notificationManager.notify("summary_$notificationStackWith", 0, build())
                    } else {
                        showSummaryNotification(context, preferences, notificationStackWith!!, notificationChannel, smallIconRes, notification.pushMessageType)
                    }
                }
            }
        }
    }

    /**
     * A quick reply from [notificationUniqueId] could not be sent: the notification is posted
     * again as stored, which ends the reply field's sending state and keeps the message to answer.
     */
    fun showReplyFailure(context: Context, notificationUniqueId: String) {
        displayNotification(context, notificationUniqueId)
    }

    /**
     * Rebuilds the group summary from the records the DAO returns for this stack. Returns without
     * posting when the list is empty, so an earlier summary stays as it was. The first record
     * supplies the title template and caption.
     */
    fun showSummaryNotification(context: Context, dealsPreferences: DealsPreferences, notificationStackWith: String, notificationChannel: String, smallIconRes: Int, notificationPushMessageType: String?) {
        val entities = notificationRepository.getSummaryNotification(notificationStackWith)
        if (entities.isEmpty()) return
        val notification = entities[0]
        val summary = notification.stackTitle
        // The count comes from the DAO's count query, not from the size of the list, and drives
        // both the title wording and the number shown.
        val stackCount = notificationRepository.countByStackWith(notificationStackWith)
        // With a stack title template, the count is formatted in the app locale. Without one, the
        // built-in plural string is used, for example a count of 3 selects its other form with 3
        // filled in.
        val stackTitle = if (!summary.isNullOrEmpty()) {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(appLocale())
            val resources = context.createConfigurationContext(configuration).resources
            // The string this plural resource gives for the count in the app locale, wrapped in
            // braces, selects the matching variant of the stack title.
            val quantityString = resources.getQuantityString(R.plurals.plurals, stackCount)
            // The stack title holds "|"-separated variants, each prefixed with a plural category such as "{other}"
            val variants = summary.split(Regex("\\|"))
            // Worked case: if the resource gives "few" for 3 and the title is "{few}{0}
            // items|{other}{0} item", the pattern becomes "{0} items" and formats to "3 items".
            val quantityPrefix = "{$quantityString}"
            var quantityVariant: String? = null
            var otherVariant: String? = null
            // Every variant is checked and later matches overwrite earlier ones, so when a prefix
            // repeats, the last one wins. replace strips every occurrence of the prefix, not only
            // the leading one.
            for (variant in variants) {
                if (variant.startsWith("{other}")) {
                    otherVariant = variant.replace("{other}", "")
                }
                if (variant.startsWith(quantityPrefix)) {
                    quantityVariant = variant.replace(quantityPrefix, "")
                }
            }
            // Prefers the exact plural match, then the other variant, then the whole title
            // unsplit.
            val pattern = quantityVariant ?: otherVariant ?: summary
            // MessageFormat fills {0} with the count and formats the number using the default
            // locale.
            MessageFormat(pattern).format(arrayOf<Any>(stackCount))
        } else
            context.resources.getQuantityString(R.plurals.android_notification, stackCount, stackCount)
        // One line per record for the inbox view. Only the first five are added below.
        val notificationDescriptions = entities.asSequence()
            .map { it.oneLineSummary }
            .toList()

        // A summary tap opens the main screen on a tab picked by the push message type. Other
        // types, including null, open the default screen. Parent stacks are added the same way as
        // for single notifications.
        val notificationDestinationIntents = if ("community" == notificationPushMessageType || "event" == notificationPushMessageType)
            createBackStackIntents(context, MainActivity.createIntent(context, BottomItem.Notifications).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        else if ("conversation" == notificationPushMessageType)
            createBackStackIntents(context, MainActivity.createIntent(context, BottomItem.Inbox(1, null)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        else if ("keyword_alert" == notificationPushMessageType)
            createBackStackIntents(context, MainActivity.createIntent(context, BottomItem.Profile(0, null)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        else if ("lorlaza" == notificationPushMessageType)
            createBackStackIntents(context, MainActivity.createIntent(context, BottomItem.Inbox(0, null)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        else
            createBackStackIntents(context, MainActivity.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // The summary passes its stack value and no unique id, and -1 for both mark-as-read ids so
        // no such extras are added.
        val contentIntent = createContentIntent(context, null, notificationStackWith, -1L, -1L, notificationDestinationIntents)
        val deleteIntent = createDeleteIntent(context, null, notificationStackWith)
        // A summary has no send date of its own, so it is stamped with the time it is rebuilt.
        val `when` = System.currentTimeMillis()
        // Lists at most five lines. The pre-increment counts the line just added, so with seven
        // records the loop stops right after the fifth.
        val style = NotificationCompat.InboxStyle().run {
            var lineCount = 0
            for (description in notificationDescriptions) {
                addLine(description)
                if (++lineCount >= 5) break
            }
            setBigContentTitle(stackTitle)
            val title = notification.stackNotificationTypeCaption
            setSummaryText(title)
        }
        // Shares settings with the single notifications, but is marked as the group summary under
        // the same stack value.
        NotificationCompat.Builder(context, notificationChannel).apply {
            setSmallIcon(smallIconRes)
            setContentTitle(stackTitle)
            val description = notification.stackNotificationTypeCaption
            setContentText(description)
            setStyle(style)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setAutoCancel(true)
            setChannelId(notificationChannel)
            setWhen(`when`)
            setColor(ContextCompat.getColor(context, R.color.android_notification))
            setContentIntent(contentIntent)
            setDeleteIntent(deleteIntent)
            setGroup(notificationStackWith)
            setGroupSummary(true)

            // Below O the per-notification preferences apply here too, because the summary is what
            // alerts for the group.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (dealsPreferences.prefs.getBoolean(context.getString(R.string.preferences_android_notifications_notification_light), false))
                    setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                NotificationSoundHelper.applyCustomSound(this, dealsPreferences, context)
                NotificationSoundHelper.applyVibration(this, dealsPreferences, context)
            }
            // Only the summary alerts, matching the children posted with GROUP_ALERT_SUMMARY.
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        }.run {
            // Same three-step retry as for single notifications, but on every API level. The
            // summary tag matches what cancelNotifications cancels.
            try {
                notificationManager.notify("summary_$notificationStackWith", 0, build())
            } catch (e: Exception) {
                AndroidNotificationDisplayException(e).report()
                // Removes the builder's own sound before the second attempt.
                setSound(null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.getNotificationChannel(notificationChannel)
                        ?.let { channel ->
                            channel.setSound(
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                    .build()
                            )
                            notificationManager.createNotificationChannel(channel)
                        }
                }
                try {
                    notificationManager.notify("summary_$notificationStackWith", 0, build())
                } catch (e: Exception) {
                    AndroidNotificationDisplayException(e).report()
                    // The third attempt runs only on O and later, after the channel sound is reset
                    // by the helper.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.getNotificationChannel(notificationChannel)
                            ?.let { channel ->
                                NotificationChannelHelper.resetChannelSound(channel)
                                notificationManager.createNotificationChannel(channel)
                            }
                        try {
                            notificationManager.notify("summary_$notificationStackWith", 0, build())
                        } catch (e: Exception) {
                            AndroidNotificationDisplayException(e).report()
                        }
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Expands a destination into the intents to start, parents first and the destination last,
         * so Back from the destination goes up through its declared parents. If building the
         * parent chain throws, the error is reported and only the destination is returned.
         */
        @JvmStatic
        fun createBackStackIntents(context: Context, destinationIntent: Intent): Array<Intent> {
            val stackBuilder = try {
                TaskStackBuilder.create(context).addNextIntentWithParentStack(destinationIntent)
            } catch (ex: Exception) {
                ex.report()
                TaskStackBuilder.create(context).addNextIntent(destinationIntent)
            }
            // TaskStackBuilder.intents returns the collected intents as an array in launch order.
            // The first intent carries the task-clearing flags it adds.
            return stackBuilder.intents
        }
    }
}
