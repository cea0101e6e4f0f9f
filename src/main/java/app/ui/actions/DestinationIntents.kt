/*
 * Turns a destination into one or more Android intents and, in one entry point, starts them. A
 * destination is a type plus optional ids, tab, section, settings field, exploration definition
 * and campaign data. createIntents does all the routing: it picks a single intent by the ordinal
 * of the destination type, reports unhandled cases to ErrorReporter, then either stacks a campaign
 * screen above the intent or applies clear-top flags and an optional task stack. The two other
 * entry points first normalise their own input into createIntents' long parameter list and then
 * call it; createSearchIntent is shared by both search routes. The object keeps no state, so each
 * call depends only on its arguments.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import org.json.JSONObject
import app.feedback.SupportEmailBuilder
import app.home.ExternalLinkOpener
import app.logging.LogCategory
import app.model.AuthState
import app.model2.DestinationEntityAndChildren
import app.model.CriteriaTab
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.navigation.ActivityHolder
import reporting.ErrorReporter
import links.LinkOpener
import app.text.StringUtils
import app.thread.AbstractThreadActivity
import app.threaddetail2.Logger
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.exception.DestinationNotHandledException
import com.pelnono.apps.android.app.activity.AboutPreferenceActivity
import com.pelnono.apps.android.app.activity.AccountActivationActivity
import com.pelnono.apps.android.app.activity.AdvancedUserProfileEditionActivity
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity
import com.pelnono.apps.android.app.activity.EventActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadsActivity
import com.pelnono.apps.android.app.activity.KeywordsActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.BririniaActivity
import com.pelnono.apps.android.app.activity.MutedUsersActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.ResetUserPasswordActivity
import com.pelnono.apps.android.app.activity.SubscriptionsActivity
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import app.exploration2.ExplorationNavigator
import com.pelnono.presentation.home.BottomItem
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.PreFilledFields
import com.pelnono.presentation.model.PrefilledFieldsMerchantDisplayModel
import com.pelnono.presentation.model.TopDisplay
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.tippingcanoe.hukd.R
import exploration.TopDisplayTemplate

object DestinationIntents {

  /**
   * Builds the intents that open the given destination, or null when the destination is not handled.
   */
  @JvmStatic
  fun createIntents(
    context: Context,
    activeOcularContext: OcularContext,
    clearTask: Boolean,
    fromDeepLink: Boolean,
    referringUrl: String?,
    type: DestinationType,
    destinationTab: DestinationTab,
    section: DestinationSection,
    fieldType: DestinationFieldType,
    fieldName: DestinationFieldName,
    groupId: Long?,
    groupName: String?,
    merchantId: Long?,
    eventId: Long?,
    query: String?,
    threadId: Long?,
    commentId: Long?,
    threadUpdateId: Long?,
    threadUpdateAdditionalInfoId: Long?,
    userId: Long?,
    username: String?,
    threadType: ThreadType?,
    hashCode: String?,
    url: String?,
    bririniaCampaignId: String?,
    bririniaCampaignUrl: String?,
    recipient: String?,
    subject: String?,
    body: String?,
    appendDebugInfoToBody: Boolean?,
    explorationDefinition: ExplorationDefinition?,
    askForHistoryItem: Boolean?,
    extraTrackingInformation: String?,
    preFilledFields: PreFilledFields?,
    conversationChildId: Long?,
    topParentConversationId: Long?,
    buildTaskStack: Boolean,
    authState: AuthState,
  ): Array<Intent>? {
    // Stays true in every branch except ordinal 11; whenever the chosen intent is null and this is
    // still true, a DestinationNotHandledException is reported before returning null.
    var shouldTrackUnhandledDestination = true

    // Routing is by the enum's ordinal, not its constants, so reordering DestinationType or
    // inserting a constant silently changes which branch runs; ordinals past 29 hit the else
    // branch and throw NoWhenBranchMatchedException.
    val intent: Intent? = when (type.ordinal) {
      // Thread detail
      0, 1, 15, 16 -> {
        // A null askForHistoryItem is treated as false for every thread route below.
        val askForHistoryItemSafe = askForHistoryItem ?: false

        // Both the thread id and its type are required; without either the branch yields null,
        // which is then reported as unhandled.
        if (threadId != null && threadType != null) {
          // Only THREAD_LAST_COMMENT asks the thread screen to open the exact comment; the other
          // type ordinals sharing this branch pass false.
          val openExactCommentFromList = type == DestinationType.THREAD_LAST_COMMENT

          // This when is used as a value, so its branches must cover every ThreadType entry;
          // adding an entry will not compile until it is routed here.
          when (threadType) {
            ThreadType.DEAL,
            ThreadType.VOUCHER,
            -> {
              // A null commentId is passed on as -1L; the three positional nulls and false are
              // fixed for destination launches, and askForHistoryItemSafe is the last argument.
              AbstractThreadActivity.createIntent(
                context,
                activeOcularContext,
                fromDeepLink,
                threadId,
                threadType.typeId,
                commentId ?: -1L,
                openExactCommentFromList,
                extraTrackingInformation,
                null,
                false,
                null,
                askForHistoryItemSafe,
              )
            }
            // Discussion and feedback threads take the same arguments apart from the thread type
            // id, with both trailing flags fixed to false.
            ThreadType.DISCUSSION -> {
              DiscussionThreadActivity.createIntent(
                context,
                activeOcularContext,
                fromDeepLink,
                threadId,
                commentId ?: -1L,
                openExactCommentFromList,
                false,
                false,
              )
            }
            ThreadType.FEEDBACK -> {
              FeedbackThreadActivity.createIntent(
                context,
                activeOcularContext,
                fromDeepLink,
                threadId,
                commentId ?: -1L,
                openExactCommentFromList,
                false,
                false,
              )
            }
            ThreadType.REFERRAL_OFFER -> {
              // A referral offer has no screen of its own; without an exploration definition there
              // is nothing to show, so the branch yields null and is reported.
              if (explorationDefinition == null) {
                null
              } else {
                // The extra keys are plain strings, so they must match exactly what
                // ExplorationThreadListActivity reads; tracking information is added only when
                // non-null.
                Intent(context, ExplorationThreadListActivity::class.java).apply {
                  putExtra("com.pelnono.presentation.extra:exploration_definition", explorationDefinition)
                  putExtra("com.pelnono.presentation.extra:ask_for_history_item", askForHistoryItemSafe)
                  if (extraTrackingInformation != null) {
                    putExtra("com.pelnono.presentation.extra:extra_tracking_information", extraTrackingInformation)
                  }
                  // The thread itself is shown in a bottom sheet over the list
                  putExtra("com.pelnono.presentation.extra:thread_id_for_bottom_sheet", threadId)
                  // The bottom sheet receives the numeric typeId rather than the enum, matching
                  // the thread type id passed to AbstractThreadActivity above.
                  putExtra("com.pelnono.presentation.extra:thread_type_id_for_bottom_sheet", threadType.typeId)
                }
              }
            }
          }
        } else {
          null
        }
      }
      // Comment detail
      2 -> {
        // The thread id, its type and the top parent conversation id are all required;
        // conversationChildId may be null and is passed on as is.
        if (threadId != null && threadType != null && topParentConversationId != null) {
          MainCommentDetailActivity.createIntent(
            context,
            threadId,
            threadType,
            topParentConversationId,
            conversationChildId,
            null,
            extraTrackingInformation,
            null,
            true,
            true,
            false,
          )
        } else {
          null
        }
      }
      // Ordinals 3 and 5 open the inbox at tab index 0 and carry the tracking information; ordinal
      // 4 below opens the same tab without it.
      3, 5 -> {
        MainActivity.createIntent(
          context,
          BottomItem.Inbox(0, extraTrackingInformation),
        )
      }
      4 -> {
        MainActivity.createIntent(
          context,
          BottomItem.Inbox(0),
        )
      }
      // Support e-mail
      6 -> {
        // Null is treated as false, so debug information is appended only when explicitly
        // requested.
        val appendDebugInfoToBodySafe = appendDebugInfoToBody ?: false
        // Recipient and subject are mandatory; the body is optional and may be built entirely from
        // debug information.
        if (recipient != null && subject != null) {
          val sendIntent = Intent(Intent.ACTION_SEND)
          sendIntent.type = "text/plain"
          sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
          sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
          // Example: body "Hi" with debug append on gives "Hi" directly followed by the generated
          // support body, with no separator added here; no body and no append leaves EXTRA_TEXT
          // unset.
          val bodyTemp = when {
            body != null && appendDebugInfoToBodySafe -> body + SupportEmailBuilder.buildSupportEmailBody(context, context.resources, authState)
            body != null -> body
            appendDebugInfoToBodySafe -> SupportEmailBuilder.buildSupportEmailBody(context, context.resources, authState)
            else -> null
          }
          bodyTemp?.let { sendIntent.putExtra(Intent.EXTRA_TEXT, it) }
          // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
          // context; when a campaign screen is stacked later, this flag is cleared again on the
          // first intent.
          sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          sendIntent
        } else {
          null
        }
      }
      // Event
      7 -> {
        if (eventId == null) {
          null
        } else {
          // Maps the tab ordinal to the event screen's page: ordinal 6 gives page 0, ordinal 12
          // gives page 1, and every other known ordinal logs and falls back to page 0; ordinals
          // past 13 throw.
          val desiredPosition = when (destinationTab.ordinal) {
            6 -> 0
            12 -> 1
            11 -> {
              // Every log line in this object uses the tag "DestinationUtils", whatever function
              // name appears in the message.
              Logger.log(LogCategory.DESTINATION, "DestinationUtils", "There isn't merchants tab in event anymore, use default tab instead.")
              0
            }
            0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 13 -> {
              Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getGroupThreadsActivityIntentFromDestination() UNKNOWN destinationTab = ${destinationTab.value}")
              0
            }
            else -> throw NoWhenBranchMatchedException()
          }

          Intent(context, EventActivity::class.java).apply {
            putExtra("com.tippingcanoe.hukd.extra:event_id", eventId)
            putExtra("com.tippingcanoe.hukd.extra:tab", desiredPosition)
            // TextUtils.isEmpty is true for both null and "", so an empty tracking string is never
            // put as an extra.
            if (!TextUtils.isEmpty(extraTrackingInformation)) {
              putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
            }
          }
        }
      }
      // Thread list described by an exploration definition
      8 -> {
        // Shared by every exploration route below that accepts a history-item flag.
        val askForHistoryItemSafe = askForHistoryItem ?: false

        when {
          explorationDefinition != null -> {
            // Read once because whereabouts ordinals 9, 10 and 11 all need it, and each yields
            // null when it is missing.
            val criteriaUserId = explorationDefinition.criteria.userId

            // Whereabouts ordinals 0 and 1 go to the home tab, 2 to discussions, 3 to search, 4 to
            // feedback, 9 to 11 to a user profile, and every other value to the generic
            // exploration screen.
            when (explorationDefinition.whereabouts.ordinal) {
              0, 1 -> {
                val tab = explorationDefinition.criteria.tab
                val desiredPosition: Int
                // Stays null unless the criteria tab is one of the four time-bounded deal tabs,
                // which all share page 0 and differ only by time frame.
                var desiredTimeFrame: TimeFrame? = null
                // Example: WEEK_DEALS gives page 0 with TimeFrame.WEEK, while FEEDBACK gives page
                // 4 with no time frame; a null or unlisted tab logs its value and falls back to
                // page 1.
                when (tab) {
                  CriteriaTab.DISCUSSIONS -> desiredPosition = 2
                  CriteriaTab.ALL_DEALS -> desiredPosition = 3
                  CriteriaTab.FEEDBACK -> desiredPosition = 4
                  CriteriaTab.TODAY_DEALS -> {
                    desiredPosition = 0
                    desiredTimeFrame = TimeFrame.DAY
                  }
                  CriteriaTab.WEEK_DEALS -> {
                    desiredPosition = 0
                    desiredTimeFrame = TimeFrame.WEEK
                  }
                  CriteriaTab.MONTH_DEALS -> {
                    desiredPosition = 0
                    desiredTimeFrame = TimeFrame.MONTH
                  }
                  CriteriaTab.ALL_TIMES_DEALS -> {
                    desiredPosition = 0
                    desiredTimeFrame = TimeFrame.OVERALL
                  }
                  CriteriaTab.ALL_THREADS -> desiredPosition = 1
                  else -> {
                    desiredPosition = 1
                    Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getHomeIntentFromCriteriaTab() UNKNOWN destinationTab = ${tab?.value}")
                  }
                }
                MainActivity.createIntent(
                  context,
                  BottomItem.Home(desiredPosition, desiredTimeFrame, extraTrackingInformation),
                )
              }
              2 -> {
                val tab = explorationDefinition.criteria.tab
                // Only ALL_THREADS (page 0) and DISCUSSIONS (page 1) are recognised here; anything
                // else, including a null tab, logs and uses page 0.
                val desiredPosition = when (tab) {
                  CriteriaTab.ALL_THREADS -> 0
                  CriteriaTab.DISCUSSIONS -> 1
                  else -> {
                    Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getDiscussionIntentFromCriteriaTab() UNKNOWN destinationTab = ${tab?.value}")
                    0
                  }
                }
                Intent(context, DiscussionThreadsActivity::class.java).apply {
                  putExtra("com.tippingcanoe.hukd.extra:tab", desiredPosition)
                  if (!TextUtils.isEmpty(extraTrackingInformation)) {
                    putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
                  }
                }
              }
              3 -> {
                // A non-null query always goes to search, even when it is blank;
                // createSearchIntent then returns null, and the destination is reported instead of
                // falling through to ExplorationNavigator.
                if (explorationDefinition.criteria.query != null) {
                  createSearchIntent(context, explorationDefinition.criteria.query, extraTrackingInformation)
                } else {
                  ExplorationNavigator.createIntent(
                    context, explorationDefinition, extraTrackingInformation, askForHistoryItemSafe,
                  )
                }
              }
              4 -> {
                val tab = explorationDefinition.criteria.tab
                // Same pattern as the discussions list: ALL_THREADS maps to page 0, FEEDBACK to
                // page 1, and any other tab logs and uses page 0.
                val desiredPosition = when (tab) {
                  CriteriaTab.ALL_THREADS -> 0
                  CriteriaTab.FEEDBACK -> 1
                  else -> {
                    Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getFeedbackIntentFromCriteriaTab() UNKNOWN destinationTab = ${tab?.value}")
                    0
                  }
                }
                Intent(context, FeedbackThreadsActivity::class.java).apply {
                  putExtra("com.tippingcanoe.hukd.extra:tab", desiredPosition)
                  if (!TextUtils.isEmpty(extraTrackingInformation)) {
                    putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
                  }
                }
              }
              // Whereabouts 9 opens the profile at tab index 1, while 10 and 11 open it at index
              // 0; both need a user id in the criteria.
              9 -> {
                if (criteriaUserId == null) {
                  null
                } else {
                  UserProfileActivity.createIntent(
                    context, criteriaUserId, 1, extraTrackingInformation, askForHistoryItemSafe,
                  )
                }
              }
              10, 11 -> {
                if (criteriaUserId == null) {
                  null
                } else {
                  UserProfileActivity.createIntent(
                    context, criteriaUserId, 0, extraTrackingInformation, askForHistoryItemSafe,
                  )
                }
              }
              else -> {
                // Any whereabouts not listed above is handed to the generic exploration screen
                // with the full definition.
                ExplorationNavigator.createIntent(
                  context, explorationDefinition, extraTrackingInformation, askForHistoryItemSafe,
                )
              }
            }
          }
          else -> {
            // Without an exploration definition this destination type cannot be routed, so it is
            // reported as unhandled.
            null
          }
        }
      }
      // External url
      9 -> {
        // A null url yields null and is reported; Uri.parse does not validate its input, so a
        // malformed non-null string still produces an intent.
        if (url == null) {
          null
        } else {
          ExternalLinkOpener.openWithChooser(context, Uri.parse(url), R.string.intent_chooser_open_with)
        }
      }
      10 -> {
        Intent(context, KeywordsActivity::class.java)
      }
      // The only branch that turns off reporting, so this null is returned silently.
      11 -> {
        // Not handled on purpose, nothing is reported
        shouldTrackUnhandledDestination = false
        null
      }
      12 -> {
        Intent(context, LoyaltyProgramDetailActivity::class.java)
      }
      // Settings, chosen by field type and name; the numbers are the preferences to scroll to
      13 -> {
        // Settings are chosen by the field type's ordinal; within ordinal 1 the field name's
        // ordinal also picks a preference to scroll to, and ordinals beyond the listed ones throw.
        when (fieldType.ordinal) {
          // Only the dark-mode field scrolls to a specific preference; every other field name
          // opens the general settings at their default position.
          0 ->
            if (fieldName == DestinationFieldName.USE_DARK_MODE) {
              PreferenceActivity.newGeneralSettingsIntent(context).apply {
                putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44807)
              }
            } else PreferenceActivity.newGeneralSettingsIntent(context)
          1 -> {
            // Field names 0 to 4 each scroll to their own preference, names 5 and 6 open the list
            // settings unscrolled, and any higher ordinal throws.
            when (fieldName.ordinal) {
              0 ->
                PreferenceActivity.newThreadListSettingsIntent(context).apply {
                  putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44801)
                }
              1 ->
                PreferenceActivity.newThreadListSettingsIntent(context).apply {
                  putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44803)
                }
              2 ->
                PreferenceActivity.newThreadListSettingsIntent(context).apply {
                  putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44805)
                }
              3 ->
                PreferenceActivity.newThreadListSettingsIntent(context).apply {
                  putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44804)
                }
              4 ->
                PreferenceActivity.newThreadListSettingsIntent(context).apply {
                  putExtra("com.tippingcanoe.hukd.extra:scroll_to_preference", 44806)
                }
              5, 6 -> PreferenceActivity.newThreadListSettingsIntent(context)
              else -> throw NoWhenBranchMatchedException()
            }
          }
          // Field types 2 and 4 need a signed-in user to open account settings; when authState has
          // no user id they open the root preference screen.
          2, 4 -> {
            val userId = authState.authenticatedUserId
            if (userId != null) EditAccountSettingsActivity.createIntent(context, userId)
            else PreferenceActivity.newIntent(context)
          }
          // Same screen and extra as section ordinal 7 in the next branch.
          3 -> {
            Intent(context, PreferenceActivity::class.java).apply {
              putExtra("com.tippingcanoe.hukd.extra:show_push_notifications_settings", true)
            }
          }
          5 -> PreferenceActivity.newIntent(context)
          else -> throw NoWhenBranchMatchedException()
        }
      }
      // Settings, chosen by section
      14 -> {
        // Only sections 11 to 14 use it, and each of them falls back to the root preference screen
        // when no user is signed in.
        val userId = authState.authenticatedUserId
        when (section.ordinal) {
          // Sections 4 and 10 share the about screen, and 15 reuses the keywords screen from
          // destination ordinal 10; any section past 16 throws.
          0, 1, 2, 3, 16 -> PreferenceActivity.newIntent(context)
          4, 10 -> {
            Intent(context, AboutPreferenceActivity::class.java)
          }
          5 -> PreferenceActivity.newGeneralSettingsIntent(context)
          6 -> PreferenceActivity.newThreadListSettingsIntent(context)
          7 -> {
            Intent(context, PreferenceActivity::class.java)
              .putExtra("com.tippingcanoe.hukd.extra:show_push_notifications_settings", true)
          }
          8 -> {
            Intent(context, PreferenceActivity::class.java)
              .putExtra("com.tippingcanoe.hukd.extra:show_notifications_settings", true)
          }
          9 -> {
            Intent(context, PreferenceActivity::class.java)
              .putExtra("com.tippingcanoe.hukd.extra:show_application_data_settings", true)
          }
          11 -> {
            if (userId == null) {
              PreferenceActivity.newIntent(context)
            } else {
              Intent(context, AdvancedUserProfileEditionActivity::class.java)
                .putExtra("com.tippingcanoe.hukd.extra:user_id", userId)
            }
          }
          12 -> {
            if (userId == null) {
              PreferenceActivity.newIntent(context)
            } else {
              Intent(context, SubscriptionsActivity::class.java)
            }
          }
          13 -> {
            if (userId == null) {
              PreferenceActivity.newIntent(context)
            } else {
              Intent(context, MutedUsersActivity::class.java)
            }
          }
          14 -> {
            if (userId == null) {
              PreferenceActivity.newIntent(context)
            } else {
              EditAccountSettingsActivity.createIntent(context, userId)
            }
          }
          15 -> {
            Intent(context, KeywordsActivity::class.java)
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      // Thread lists, chosen by section and tab
      17 -> {
        // Section 0 is the home tab, 1 discussions and 2 feedback; sections 3 to 16 are logged and
        // yield null, and any higher ordinal throws.
        when (section.ordinal) {
          0 -> {
            val desiredPosition: Int
            var desiredTimeFrame: TimeFrame? = null
            // Example: tab ordinal 10 gives page 0 with TimeFrame.WEEK, ordinal 3 gives page 4,
            // and ordinal 12 gives page 3; the unlisted known ordinals log and use page 1.
            when (destinationTab.ordinal) {
              3 -> desiredPosition = 4
              5 -> desiredPosition = 1
              6 -> desiredPosition = 2
              7 -> {
                desiredPosition = 0
                desiredTimeFrame = TimeFrame.DAY
              }
              8 -> {
                desiredPosition = 0
                desiredTimeFrame = TimeFrame.MONTH
              }
              9 -> {
                desiredPosition = 0
                desiredTimeFrame = TimeFrame.OVERALL
              }
              10 -> {
                desiredPosition = 0
                desiredTimeFrame = TimeFrame.WEEK
              }
              12 -> desiredPosition = 3
              0, 1, 2, 4, 11, 13 -> {
                Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getThreadsActivityIntentFromDestination() UNKNOWN destinationTab = ${destinationTab.value}")
                desiredPosition = 1
              }
              else -> throw NoWhenBranchMatchedException()
            }
            // Unlike the exploration route, the tracking information goes both into
            // BottomItem.Home and as a separate third argument.
            MainActivity.createIntent(
              context,
              BottomItem.Home(desiredPosition, desiredTimeFrame, extraTrackingInformation),
              extraTrackingInformation,
            )
          }
          1 -> {
            // Tab ordinal 3 selects page 1 and 12 selects page 0; every other known ordinal logs
            // and uses page 0.
            val desiredPosition = when (destinationTab.ordinal) {
              3 -> 1
              12 -> 0
              0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 13 -> {
                Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getThreadsActivityIntentFromDestination() UNKNOWN destinationTab = ${destinationTab.value}")
                0
              }
              else -> throw NoWhenBranchMatchedException()
            }
            Intent(context, DiscussionThreadsActivity::class.java).apply {
              putExtra("com.tippingcanoe.hukd.extra:tab", desiredPosition)
              if (!TextUtils.isEmpty(extraTrackingInformation)) {
                putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
              }
            }
          }
          2 -> {
            // Same mapping as the discussions list above, applied to the feedback list screen.
            val desiredPosition = when (destinationTab.ordinal) {
              3 -> 1
              12 -> 0
              0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 13 -> {
                Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getThreadsActivityIntentFromDestination() UNKNOWN destinationTab = ${destinationTab.value}")
                0
              }
              else -> throw NoWhenBranchMatchedException()
            }
            Intent(context, FeedbackThreadsActivity::class.java).apply {
              putExtra("com.tippingcanoe.hukd.extra:tab", desiredPosition)
              if (!TextUtils.isEmpty(extraTrackingInformation)) {
                putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
              }
            }
          }
          in 3..16 -> {
            // These sections have no thread list; the null returned here is also reported as
            // unhandled.
            Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getThreadsActivityIntentFromDestination() UNKNOWN destinationSection = ${section.value}")
            null
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      18 -> {
        // A null or blank query makes createSearchIntent return null, so the search destination is
        // then reported as unhandled.
        createSearchIntent(context, query, extraTrackingInformation)
      }
      // Submission form
      19 -> {
        // Only the thread type is required; preFilledFields may be null, and the two positional
        // nulls are fixed for destination launches.
        if (threadType == null) {
          null
        } else {
          PostThreadActivity.createIntent(
            context,
            threadType,
            SubmissionFormNavigationSource.DESTINATION,
            null,
            null,
            preFilledFields,
          )
        }
      }
      // Account activation
      20 -> {
        // A null, empty or blank hash code yields null, which is then reported.
        if (hashCode != null && !StringUtils.isEmptyOrBlank(hashCode)) {
          Intent(context, AccountActivationActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:hash_code", hashCode)
        } else {
          null
        }
      }
      // Conversation, falls back to the inbox
      21 -> {
        // A conversation needs the user id and a non-blank username; otherwise the inbox opens at
        // tab index 1 instead of returning null, so this route is never reported.
        if (
          userId != null &&
          username != null &&
          !StringUtils.isEmptyOrBlank(username)
        ) {
          Intent(context, ConversationActivity::class.java).apply {
            // The user id is what is passed as the conversation id extra.
            putExtra("com.tippingcanoe.hukd.extra:conversation_id", userId)
            putExtra("com.tippingcanoe.hukd.extra:username", username)
            if (!TextUtils.isEmpty(extraTrackingInformation)) {
              putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
            }
            // Always set for destination launches, whatever the rest of the input.
            putExtra("com.tippingcanoe.hukd.extra:insert_conversation", true)
          }
        } else {
          MainActivity.createIntent(context, BottomItem.Inbox(1, extraTrackingInformation))
        }
      }
      // Profile tab index 0 here and index 1 at ordinal 27, both carrying the tracking
      // information.
      22 -> {
        MainActivity.createIntent(
          context,
          BottomItem.Profile(0, extraTrackingInformation),
        )
      }
      23 -> {
        // Ordinals 23 and 26 open the same screen and differ only in this last boolean.
        MssuActivity.createIntent(context, activeOcularContext, false)
      }
      24 -> {
        Intent(context, ResetUserPasswordActivity::class.java)
      }
      // User profile
      25 -> {
        // The history-item flag is reused to decide whether the profile scrolls to a section; null
        // means false.
        val shouldScrollToSection = askForHistoryItem ?: false

        if (userId == null) {
          null
        } else {
          // Example: tab ordinal 1 opens profile tab 4 and ordinal 4 opens tab 2; the other known
          // ordinals log and use tab 0, and higher ordinals throw.
          val desiredTab = when (destinationTab.ordinal) {
            0 -> 0
            1 -> 4
            2 -> 1
            4 -> 2
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
              Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getUserProfileActivityIntentFromDestination() UNKNOWN destinationTab = ${destinationTab.value}")
              0
            }
            else -> throw NoWhenBranchMatchedException()
          }

          UserProfileActivity.createIntent(
            context,
            userId,
            desiredTab,
            extraTrackingInformation,
            shouldScrollToSection,
          )
        }
      }
      26 -> {
        MssuActivity.createIntent(context, activeOcularContext, true)
      }
      27 -> {
        MainActivity.createIntent(
          context,
          BottomItem.Profile(1, extraTrackingInformation),
        )
      }
      // Returns null without a log line, but it is still reported as unhandled because the flag
      // stays true.
      28 -> {
        null
      }
      29 -> {
        Logger.log(LogCategory.DESTINATION, "DestinationUtils", "getIntentFromDestination() UNKNOWN destinationType = ${type.value}")
        null
      }
      else -> throw NoWhenBranchMatchedException()
    }

    // From here on the intent is non-null; a null always ends the call with null, reported unless
    // ordinal 11 cleared the flag.
    if (intent == null) {
      if (shouldTrackUnhandledDestination) {
        // The report carries the ids and identifiers but not the settings field values, e-mail
        // fields, campaign url or tracking information.
        ErrorReporter.report(
          DestinationNotHandledException(
            referringUrl,
            type,
            destinationTab,
            section,
            groupId,
            groupName,
            merchantId,
            eventId,
            query,
            threadId,
            commentId,
            threadUpdateId,
            threadUpdateAdditionalInfoId,
            userId,
            username,
            threadType,
            hashCode,
            url,
            bririniaCampaignId,
            conversationChildId,
            topParentConversationId,
          ),
        )
      }
      return null
    }

    // The campaign screen is stacked only when both the id and the url are present; with either
    // one missing, the plain path below runs.
    val result = if (bririniaCampaignId != null && bririniaCampaignUrl != null) {
      val displayForCampaignIntent = Intent(context, BririniaActivity::class.java)
        .apply {
          // The prize id is fixed to -1L; only the campaign id and url come from the destination.
          putExtra("com.tippingcanoe.hukd.extra:prize_id", -1L)
          putExtra("com.tippingcanoe.hukd.extra:campaign_id", bririniaCampaignId)
          putExtra("com.tippingcanoe.hukd.extra:campaign_url", bririniaCampaignUrl)
        }

      // buildTaskStack decides whether the destination goes in through addIntent or is appended
      // directly to the holder's intents list.
      ActivityHolder(context)
        .apply {
          if (buildTaskStack) {
            addIntent(intent)
          } else {
            intents.add(intent)
          }

          // The campaign screen goes on top of the destination
          intents.add(displayForCampaignIntent)
        }
        .build()
        .apply {
          // Drop the task flags from the first intent
          val firstIntent = this[0]
          // Example: an e-mail intent carrying NEW_TASK loses that bit, while every other flag is
          // kept; only the first intent of the built array is changed.
          firstIntent.flags =
            firstIntent.flags and
              (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME).inv()
        }
    } else {
      // clearTask only affects the plain path; on the campaign path these flags are never added.
      if (clearTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }

      // Without a task stack the result is always a one-element array holding the routed intent.
      if (buildTaskStack) {
        ActivityHolder(context).apply {
          addIntent(intent)
        }.build()
      } else {
        arrayOf(intent)
      }
    }

    return result
  }

  /**
   * Builds the intents, with their parent screens, that open a destination stored with a push
   * notification; null when the destination is not handled.
   */
  @JvmStatic
  fun getIntentFromDestinationEntityAndChildren(
    context: Context,
    activeOcularContext: OcularContext,
    destinationEntityAndChildren: DestinationEntityAndChildren,
    authState: AuthState,
  ): Array<Intent>? {
    // Every field passed to createIntents except the exploration definition and the prefilled
    // fields is read straight from this entity.
    val destination = destinationEntityAndChildren.destinationEntity
    val definition = destinationEntityAndChildren.explorationDefinitionEntityAndChildren?.explorationDefinitionEntity
    val children = destinationEntityAndChildren.explorationDefinitionEntityAndChildren?.explorationDefinitionChildren
    val criteriaEntity = children?.criteriaEntity
    // The definition entity and its criteria are both needed; when either is missing, destinations
    // that require an exploration definition yield null and are reported.
    val explorationDefinition = if (definition != null && criteriaEntity != null) {
      // The top display is optional; a missing entity leaves it null rather than blocking the
      // definition.
      val topDisplay = children.topDisplayEntity?.run { TopDisplay(title, imageUrl, imagePlaceholderType, template) }
      val criteria = criteriaEntity.run {
        Criteria(query, tab, groupId, merchantId, eventId, userId, onlyDiscussions, onlyFeedback, onlyVouchers, onlyNonExpired, whereabouts, onlyOnline)
      }
      val tabSetType = definition.tabSetType
      // A tab set type selects the multi-list form, which also carries goToThreadId; without one
      // the single-list form drops that field.
      if (tabSetType != null) {
        ExplorationDefinition.MultiList(definition.whereabouts, definition.filterSetType, definition.analyticsScreenName, topDisplay, criteria, tabSetType, definition.goToThreadId)
      } else {
        ExplorationDefinition.SingleList(definition.whereabouts, definition.filterSetType, definition.analyticsScreenName, topDisplay, criteria)
      }
    } else null
    // As in the activity list: a merchant needs both its name and image, and with nothing set
    // there are no prefilled fields.
    val merchantName = destination.preFilledFieldsMerchantName
    val merchantImageUrl = destination.preFilledFieldsMerchantImageUrl
    // A merchant is built only when both its name and its image url are present.
    val merchant = if (merchantName != null && merchantImageUrl != null) PrefilledFieldsMerchantDisplayModel(merchantName, merchantImageUrl) else null
    val preFilledFields = destination.run {
      // Prefilled fields are null only when every part is null, with the image list also counting
      // as absent when empty.
      if (preFilledFieldsTitle == null && preFilledFieldsDescription == null && preFilledFieldsUrl == null && preFilledFieldsCode == null && merchant == null && preFilledFieldsImageList.isNullOrEmpty()) null
      else PreFilledFields(preFilledFieldsTitle, preFilledFieldsDescription, preFilledFieldsUrl, preFilledFieldsCode, merchant, preFilledFieldsImageList)
    }
    // Stored destinations always build a task stack and never clear the task or count as deep
    // links.
    return createIntents(
      context = context,
      activeOcularContext = activeOcularContext,
      clearTask = false,
      fromDeepLink = false,
      referringUrl = destination.canonicalUrl,
      type = destination.destinationType,
      destinationTab = destination.tab,
      section = destination.section,
      fieldType = destination.fieldType,
      fieldName = destination.fieldName,
      groupId = destination.groupId,
      groupName = destination.groupName,
      merchantId = destination.merchantId,
      eventId = destination.eventId,
      query = destination.query,
      threadId = destination.threadId,
      commentId = destination.commentId,
      threadUpdateId = destination.threadUpdateId,
      threadUpdateAdditionalInfoId = destination.threadAdditionalInfoId,
      userId = destination.userId,
      username = destination.username,
      threadType = destination.threadType?.let { type -> ThreadType.entries.firstOrNull { it.typeId == type.id } },
      hashCode = destination.hashCode,
      url = destination.url,
      bririniaCampaignId = destination.bririNiaCampaignId,
      bririniaCampaignUrl = destination.bririNiaCampaignUrl,
      recipient = destination.recipient,
      subject = destination.subject,
      body = destination.body,
      appendDebugInfoToBody = destination.appendDebugInfoToBody,
      explorationDefinition = explorationDefinition,
      askForHistoryItem = destination.askForHistoryItem,
      extraTrackingInformation = destination.extraTrackingInformation,
      preFilledFields = preFilledFields,
      conversationChildId = destination.commentChildrenId,
      topParentConversationId = destination.commentParentId,
      buildTaskStack = true,
      authState = authState,
    )
  }

  /**
   * Opens the search results for the query; returns null when the query is null or blank.
   */
  @JvmStatic
  fun createSearchIntent(
    context: Context,
    query: String?,
    extraTrackingInformation: String?,
  ): Intent? {
    // Stays null unless the query has real content, so callers must handle a null return.
    var intent: Intent? = null

    // StringUtils.isEmptyOrBlank rejects both "" and whitespace-only queries.
    if (query != null && !StringUtils.isEmptyOrBlank(query)) {
      // The query doubles as the title shown at the top of the results.
      val topDisplay = TopDisplay(
        title = query,
        imageUrl = null,
        imagePlaceholderType = null,
        template = TopDisplayTemplate.TITLE,
      )

      // The same whereabouts value goes into both the definition and its criteria.
      val whereabouts = ThreadListWhereabouts.SEARCH
      val tabSetType = TabSetType.DEALS
      val filterSetType = FilterSetType.DEALS
      // The last argument asks for a history item, always true for searches started here.
      intent = ExplorationNavigator.createIntent(
        context,
        ExplorationDefinition.MultiList(
          whereabouts = whereabouts,
          filterSetType = filterSetType,
          analyticsScreenName = "search_results",
          topDisplay = topDisplay,
          criteria = Criteria(
            query = query,
            onlyVouchers = false,
            onlyNonExpired = false,
            whereabouts = whereabouts,
            onlyDiscussions = false,
            onlyFeedback = false,
          ),
          tabSetType = tabSetType,
          goToThreadId = null,
        ),
        extraTrackingInformation,
        true,
      )
    }

    return intent
  }

  /**
   * Unpacks a Destination, builds its tracking context and launches it; returns true when a custom
   * tab, an activity or the canonical-url opener took over, and false otherwise.
   */
  @JvmStatic
  fun startActivityFromDestination2(
    activity: Activity,
    shouldClearTask: Boolean,
    fromDeepLink: Boolean,
    destination: Destination,
    screenName: String,
    destinationSource: String,
    shouldLoadWebInCustomTabs: Boolean,
    authState: AuthState,
    configureParams: ((JSONObject) -> Unit)?,
  ): Boolean {
    // The JSON gets screen_name and destination_source, plus thread_list_utm only when tracking
    // information exists, because putOpt skips null values; configureParams then runs last and may
    // add or overwrite keys.
    val activeOcularContext =
      JSONObject().also { params ->
        params.put("screen_name", screenName)
        params.put("destination_source", destinationSource)
        destination
          .destinationInformation
          ?.extraTrackingInformation
          .also {
            params.putOpt("thread_list_utm", it)
          }
      }
        .also { params ->
          configureParams?.invoke(params)
        }
        .let { OcularContext(it.toString()) }

    val destinationInformation = destination.destinationInformation
    // A missing destinationInformation turns every enum into its UNKNOWN constant and every id
    // into null, so most routes then yield null.
    val destinationTab = destinationInformation?.tab ?: DestinationTab.UNKNOWN
    val destinationSection = destinationInformation?.section ?: DestinationSection.UNKNOWN
    val destinationFieldType = destinationInformation?.fieldType ?: DestinationFieldType.UNKNOWN
    val destinationFieldName = destinationInformation?.fieldName ?: DestinationFieldName.UNKNOWN
    val groupId = destinationInformation?.groupId
    val groupName = destinationInformation?.groupName
    val merchantId = destinationInformation?.merchantId
    val eventId = destinationInformation?.eventId
    val query = destinationInformation?.query
    val threadId = destinationInformation?.threadId
    val commentId = destinationInformation?.commentId
    val threadUpdateId = destinationInformation?.threadUpdateId
    val threadUpdateAdditionalInfoId = destinationInformation?.additionalInfoId
    val userId = destinationInformation?.userId
    val username = destinationInformation?.username
    val threadType = destinationInformation?.threadType
    val hashCode = destinationInformation?.hashCode
    val url = destinationInformation?.url
    val webViewUrl = destinationInformation?.webViewUrl
    val recipient = destinationInformation?.recipient
    val subject = destinationInformation?.subject
    val body = destinationInformation?.body
    val appendDebugInfoToBody = destinationInformation?.appendDebugInfoToBody
    val extraTrackingInformation = destinationInformation?.extraTrackingInformation
    val explorationDefinition = destinationInformation?.explorationDefinition
    val askForHistoryItem = destinationInformation?.askForHistoryItem
    val preFilledFields = destinationInformation?.preFilledFields
    val conversationChildId = destinationInformation?.commentChildrenId
    val topParentConversationId = destinationInformation?.commentParentId

    val destinationType = destination.destinationType
    // Only non-empty EXTERNAL_URL or WEB_VIEW urls bypass routing and open in a custom tab; all
    // other cases fall through to createIntents.
    if (shouldLoadWebInCustomTabs) {
      if (destinationType == DestinationType.EXTERNAL_URL && url != null && url.isNotEmpty()) {
        LinkOpener.openInCustomTab(activity, url)
        return true
      }
      if (destinationType == DestinationType.WEB_VIEW && webViewUrl != null && webViewUrl.isNotEmpty()) {
        LinkOpener.openInCustomTab(activity, webViewUrl)
        return true
      }
    }

    val canonicalUrl = destination.canonicalUrl
    // buildTaskStack is false here, so without a campaign exactly one intent comes back.
    val intentList = createIntents(
      context = activity,
      activeOcularContext = activeOcularContext,
      clearTask = shouldClearTask,
      fromDeepLink = fromDeepLink,
      referringUrl = canonicalUrl,
      type = destinationType,
      destinationTab = destinationTab,
      section = destinationSection,
      fieldType = destinationFieldType,
      fieldName = destinationFieldName,
      groupId = groupId,
      groupName = groupName,
      merchantId = merchantId,
      eventId = eventId,
      query = query,
      threadId = threadId,
      commentId = commentId,
      threadUpdateId = threadUpdateId,
      threadUpdateAdditionalInfoId = threadUpdateAdditionalInfoId,
      userId = userId,
      username = username,
      threadType = threadType,
      hashCode = hashCode,
      url = url,
      bririniaCampaignId = destination.bririniaCampaignId,
      bririniaCampaignUrl = destination.bririniaCampaignUrl,
      recipient = recipient,
      subject = subject,
      body = body,
      appendDebugInfoToBody = appendDebugInfoToBody,
      buildTaskStack = false,
      explorationDefinition = explorationDefinition,
      askForHistoryItem = askForHistoryItem,
      extraTrackingInformation = extraTrackingInformation,
      preFilledFields = preFilledFields,
      conversationChildId = conversationChildId,
      topParentConversationId = topParentConversationId,
      authState = authState,
    )

    // An empty array is handled like null, so either one leads to the canonical-url attempt.
    if (intentList != null && intentList.isNotEmpty()) {
      val launchIntent = intentList[0]
      // Only the first intent is checked for a matching activity; the rest of the array is started
      // without a check.
      val resolveInfo = activity.packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
      if (resolveInfo.isNotEmpty()) {
        activity.startActivities(intentList)
        return true
      }
      // When nothing resolves, the call logs and returns false without trying the canonical url.
      Logger.log(LogCategory.DESTINATION, "DestinationUtils", "startActivityFromDestination() No activity matches this intent = ${intentList[0]}", null)
    } else {
      Logger.log(LogCategory.DESTINATION, "DestinationUtils", "startActivityFromDestination() no Intent to start.", null)

      // Try loading the canonical url instead
      if (canonicalUrl != null && canonicalUrl.isNotEmpty()) {
        // Reached only when createIntents returned nothing; the opener's own result becomes this
        // function's result.
        return ExternalLinkOpener.openUrl(activity, canonicalUrl)
      }
    }

    // Reached when no activity resolved or there was neither an intent nor a canonical url.
    return false
  }
}
