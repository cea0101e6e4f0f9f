/*
 * Turns each thread-detail action into one UI effect on the host fragment. Those effects move its
 * comment list, open activities, show bottom sheets, start shares or launch the report flow. The
 * class is itself a function from ThreadDetailAction to Unit, so invoke is a single `when` on the
 * action's type. Each branch reads its data from the action and acts through the host's activity,
 * child fragment manager, result launcher or list delegate. Most branches call requireActivity or
 * requireContext, so actions must arrive while the host fragment is attached. Any action type that
 * no branch matches is ignored.
 */
package app.fragment

import app.adapter.delegates.CommentRowDelegate
import app.exploration2.ExplorationNavigator
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import presentation.threadlist.NorveVexBottomSheet
import app.logging.LogCategory
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.core3.CommentOrigin
import app.reminder.creation.ReminderCreationBottomSheetDialogFragment
import app.richcontent.sheet.RichContentIgnoredSheet
import app.thread.AbstractThreadActivity
import app.threaddetail.AdditionalInfoLikersArgs
import app.threaddetail.CommentLikerArgs
import app.threaddetail.EditPostDestination
import app.threaddetail.GlobalCommand
import app.threaddetail.OpenCsatSurvey
import app.threaddetail.OpenMerchantExplorationCommand
import app.threaddetail.RefreshOptionsMenu
import app.threaddetail.ReportCommentDestination
import app.threaddetail.ScrollToCommentPosition
import app.threaddetail.ScrollToTop
import app.threaddetail.ShowReminderCreationBottomSheet
import app.threaddetail.ShowNorveVexBottomSheet
import app.threaddetail.StartCommentShareAction
import app.threaddetail.StartDealThreadAction
import app.threaddetail.StartDiscussionThreadActivity
import app.threaddetail.StartEditCommentActivity
import app.threaddetail.StartEditKeywordActivity
import app.threaddetail.StartFeedbackThreadActivity
import app.threaddetail.StartFullScreenImageListActivity
import app.threaddetail.StartIgnoredContentBottomSheet
import app.threaddetail.StartMainCommentDetailActivity
import app.threaddetail.StartDrareRenThreadAction
import app.threaddetail.StartNorlaRaThreadAction
import app.threaddetail.StartPostFeedbackThreadAction
import app.threaddetail.StartQuoteCommentActivity
import app.threaddetail.StartPostThreadAdditionalInfoActivityForEditing
import app.threaddetail.StartPostThreadAdditionalInfoActivity
import app.threaddetail.StartPostThreadUpdateActivity
import app.threaddetail.StartReportThreadActivity
import app.threaddetail.StartThreadGroupsParams
import app.threaddetail.StartThreadShare
import app.threaddetail.StartThreadUpdatesActivity
import app.threaddetail.StartUserProfileActivity
import app.threaddetail.ThreadDetailAction
import app.threaddetail2.Logger
import app.util.SdkVersions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.app.ShareCompat
import com.pelnono.apps.android.app.activity.AdditionalInfoLikersActivity
import com.pelnono.apps.android.app.activity.CommentLikersActivity
import com.pelnono.apps.android.app.activity.EditKeywordActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.apps.android.app.activity.PostThreadAdditionalInfoActivity
import com.pelnono.apps.android.app.activity.PostThreadUpdateActivity
import com.pelnono.apps.android.app.activity.ThreadUpdatesActivity
import com.pelnono.apps.android.content.broadcastreceiver.ShareThreadBroadcastReceiver
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.group.list.GroupListActivity
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.TopDisplay
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.report.ThreadOriginParcelable
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import csat.CsatSurveyBottomSheet
import report.ReportSentContractParams

/**
 * Holds the fragment that every effect targets, plus the context and resources used for strings
 * and for the share broadcast. deps is optional; when it is null, the comment highlight is not
 * stored but the scroll still happens.
 */
internal class CommandHandler(
    private val host: ThreadDetailFragment,
    private val context: Context,
    private val resources: Resources,
    private val deps: CommentRowDelegate?,
) : (ThreadDetailAction) -> Unit {

    /**
     * The return type is inferred from this `when` and overrides the function type's Unit. Every
     * branch must therefore evaluate to Unit, not to Unit? or another value.
     */
    override fun invoke(command: ThreadDetailAction) = when (command) {
        // Whatever the action's name suggests, this branch moves the list to its last item and
        // collapses the app bar with animation. A list with zero or one item is not scrolled, but
        // the app bar still collapses.
        ScrollToTop -> {
            val delegate = host.delegate
            val adapter = delegate.recyclerView.adapter
            if (adapter != null) {
                val itemCount = adapter.itemCount
                if (itemCount > 1) {
                    // Jump close to the end first when far away, then scroll to the last item.
                    val nearEndPosition = itemCount - 10
                    if (delegate.layoutManager.findFirstVisibleItemPosition() < nearEndPosition) {
                        delegate.layoutManager.scrollToPosition(nearEndPosition)
                    }
                    delegate.recyclerView.smoothScrollToPosition(itemCount - 1)
                }
            }
            host.appBarLayout?.setExpanded(false, true)
            // Keeps this branch's value Unit rather than the nullable result of the safe call
            // above, as the Unit return type requires.
            Unit
        }

        is ScrollToCommentPosition -> {
            // Store the comment to highlight before scrolling to it.
            deps?.highlightedCommentId = command.highlightCommentId
            // Scrolls to the comment's adapter position, passing the action bar height in pixels
            // as the offset so the action bar is taken into account.
            host.scrollToOffset(
                command.position,
                ThreadDetailFragment.getActionBarSizePx(host),
                true,
                true,
            )
        }

        is GlobalCommand -> host.globalCommandHandler.handleCommand(command.command)

        is StartCommentShareAction -> {
            // The share subject is the formatted comment title, built from the author's name with
            // an empty string as the second format argument.
            val title = resources.getString(R.string.share_comment_title, command.userName, "")
            // This plain-text share carries only the comment permalink, and the chooser is started
            // from the fragment itself.
            val shareIntent = ShareCompat.IntentBuilder(host.requireActivity())
                .setType("text/plain")
                .setText(command.permaLink)
                .setSubject(title)
                .intent
            host.startActivity(Intent.createChooser(shareIntent, host.getString(R.string.share_with)))
        }

        is StartUserProfileActivity -> {
            // Opens the profile for the action's user id; the remaining three arguments are fixed
            // as null, null and false.
            val activity = host.requireActivity()
            activity.startActivity(
                UserProfileActivity.createIntent(activity, command.userId, null, null, false)
            )
        }

        is StartIgnoredContentBottomSheet -> {
            RichContentIgnoredSheet.show(
                host.childFragmentManager,
                command.username,
                command.contentKey,
                command.titleResId,
                command.titleWithUsernameRes
            )
        }

        is StartReportThreadActivity -> {
            // Thread and comment reports both go through the host's first activity launcher. They
            // differ only in the origin parcelable and the CommentOrigin tag; the thread origin
            // carries just the thread id.
            host.firstActivityLauncher.launch(
                ReportSentContractParams(
                    ThreadOriginParcelable(command.threadId),
                    CommentOrigin.THREAD
                )
            )
        }
        is ReportCommentDestination -> {
            // The comment origin carries both the thread id and the comment id, so the report can
            // point at one comment within its thread.
            host.firstActivityLauncher.launch(
                ReportSentContractParams(
                    CommentOriginParcelable(command.threadId, command.commentId),
                    CommentOrigin.COMMENT
                )
            )
        }

        is StartThreadUpdatesActivity -> {
            val activity = host.requireActivity()
            activity.startActivity(
                ThreadUpdatesActivity.getIntent(activity, command.threadId, command.threadType)
            )
        }

        is OpenMerchantExplorationCommand -> {
            // Copied to a local so both null checks below test the same value that TopDisplay
            // receives.
            val merchantImageUrl = command.merchantImageUrl
            // With an image URL the header uses the circle-image template and the merchant
            // placeholder. Without one it falls back to a title-only template and no placeholder.
            val topDisplay = TopDisplay(
                command.merchantName,
                merchantImageUrl,
                if (merchantImageUrl != null) ImagePlaceholderType.MERCHANT else null,
                if (merchantImageUrl != null) TopDisplayTemplate.TITLE_AND_CIRCLE_IMAGE else TopDisplayTemplate.TITLE
            )
            // Opens a merchant-scoped multi-list exploration with deal filters and the merchant
            // thread tabs. MERCHANT whereabouts is given both to the definition and to the
            // criteria, which also holds the merchant id.
            ExplorationNavigator.startExploration(
                host.requireActivity(),
                ExplorationDefinition.MultiList(
                    ThreadListWhereabouts.MERCHANT,
                    FilterSetType.DEALS,
                    "merchant",
                    topDisplay,
                    Criteria(
                        merchantId = command.merchantId,
                        whereabouts = ThreadListWhereabouts.MERCHANT
                    ),
                    TabSetType.MERCHANT_THREADS,
                    null
                ),
                false
            )
        }

        is CommentLikerArgs -> {
            val activity = host.requireActivity()
            activity.startActivity(
                CommentLikersActivity.getIntent(activity, command.commentId)
            )
        }

        is StartThreadGroupsParams -> {
            val activity = host.requireActivity()
            activity.startActivity(
                GroupListActivity.getIntent(
                    context = activity,
                    section = command.section,
                    threadId = command.threadId,
                    threadType = command.threadType
                )
            )
        }

        is StartMainCommentDetailActivity -> {
            // Forwards the reply target, tracking data, recommendation id, reply permission and
            // reorder flag from the action. The fifth and tenth arguments are fixed as null and
            // false.
            MainCommentDetailActivity.runCommentDetailIntent(
                host.requireActivity(),
                command.threadId,
                command.threadType,
                command.commentId,
                null,
                command.replyTo,
                command.threadUtm,
                command.welrezoRecommendationId,
                command.canReply,
                false,
                command.reorderMainCommentDetailActivityToFront
            )
        }

        is StartEditKeywordActivity -> {
            // Started from the fragment rather than its activity, with the keyword's hash, text,
            // temperature and instant-email setting taken from the action.
            EditKeywordActivity.startEditKeyword(
                host,
                command.keywordHash,
                command.keyword,
                command.temperature,
                command.instantEmail
            )
        }

        is StartThreadShare -> {
            val activity = host.requireActivity()
            val shareIntent = ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setText(command.shareableLink)
                .setSubject(command.threadTitle)
                .intent
            // Intent for the share broadcast. Its extras use literal string keys, so they must
            // match the keys the receiver reads.
            val shareReceiverIntent = Intent(context, ShareThreadBroadcastReceiver::class.java)
            shareReceiverIntent.putExtra("com.tippingcanoe.hukd:extra:thread_id", command.threadId)
            // The event time is the current wall-clock time in milliseconds, taken when the
            // chooser opens rather than when a target is picked.
            shareReceiverIntent.putExtra("com.tippingcanoe.hukd:extra:event_date", System.currentTimeMillis())
            val ocularContext = command.ocularContext
            // When the action has no ocular context, the share still proceeds without that extra,
            // and only a log line records the gap.
            if (ocularContext != null) {
                shareReceiverIntent.putExtra(
                    "com.tippingcanoe.hukd:extra:ocular_context_as_string",
                    ocularContext.content
                )
            } else {
                Logger.log(LogCategory.LEGACY_JAVA, "ThreadUtils", "shareThread() OcularContext is NULL")
            }
            // The immutable flag is added only where SdkVersions reports support;
            // FLAG_UPDATE_CURRENT is set in both cases.
            val flags = if (SdkVersions.supportsImmutablePendingIntents()) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 and the same receiver component make every share map to one
            // PendingIntent. FLAG_UPDATE_CURRENT is what replaces its extras with this share's
            // thread id and time.
            val shareCallback = PendingIntent.getBroadcast(context, 0, shareReceiverIntent, flags)
            // Passing the PendingIntent's IntentSender lets the chooser send the broadcast after
            // the user picks a share target.
            activity.startActivity(
                Intent.createChooser(shareIntent, context.getString(R.string.share_with), shareCallback.intentSender)
            )
        }

        is EditPostDestination -> PostThreadUpdateActivity.start(
            host,
            command.contentKey,
            command.threadId,
            command.threadTypeId
        )

        is StartPostThreadAdditionalInfoActivityForEditing -> PostThreadAdditionalInfoActivity.start(
            host,
            command.contentKey,
            command.threadId,
            command.threadTypeId
        )

        is StartEditCommentActivity -> {
            // A missing parent comment id is passed as -1.
            PostCommentActivity.startPostCommentFromKey(
                host.requireActivity(),
                command.contentKey,
                command.threadId,
                command.threadType.typeId,
                command.parentCommentId ?: -1L
            )
        }

        is StartQuoteCommentActivity -> PostCommentActivity.startPostCommentQuote(
            host.requireActivity(), command.contentKey, command.username, command.threadId, command.threadType.typeId
        )

        is StartDiscussionThreadActivity -> {
            // Starts the thread and then finishes the current activity, so the new thread replaces
            // it instead of stacking above it. Discussion threads pass no tracking data or
            // recommendation id.
            AbstractThreadActivity.startThreadActivity(host.requireActivity(), command.ocularContext, command.threadId, command.threadTypeId,
                null, null)
            host.requireActivity().finish()
        }

        is StartFeedbackThreadActivity -> {
            AbstractThreadActivity.startThreadActivity(host.requireActivity(), command.ocularContext, command.threadId, command.threadTypeId,
                null, null)
            // Same as the discussion case: the current activity finishes right after the feedback
            // thread starts.
            host.requireActivity().finish()
        }

        is StartDealThreadAction -> {
            // Unlike discussion and feedback threads, deal threads forward their tracking
            // information and recommendation id before the current activity is finished.
            AbstractThreadActivity.startThreadActivity(host.requireActivity(), command.ocularContext, command.threadId,
                command.threadTypeId, command.extraTrackingInformation, command.welrezoRecommendationId)
            host.requireActivity().finish()
        }

        is StartNorlaRaThreadAction ->
            PostThreadActivity.start(
                context = host.requireActivity(),
                threadType = ThreadType.DISCUSSION,
                navigationSource = SubmissionFormNavigationSource.NONE,
                threadId = command.threadId
            )

        is StartPostFeedbackThreadAction ->
            PostThreadActivity.start(
                context = host.requireActivity(),
                threadType = ThreadType.FEEDBACK,
                navigationSource = SubmissionFormNavigationSource.NONE,
                threadId = command.threadId
            )

        is StartDrareRenThreadAction ->
            PostThreadActivity.start(
                context = host.requireActivity(),
                threadType = ThreadType.fromId(command.threadTypeId),
                navigationSource = SubmissionFormNavigationSource.THREAD_DETAIL,
                threadId = command.threadId
            )

        is StartPostThreadUpdateActivity -> PostThreadUpdateActivity.start(
            host,
            null,
            command.threadId,
            command.threadTypeId
        )

        is StartPostThreadAdditionalInfoActivity -> PostThreadAdditionalInfoActivity.start(
            host,
            null,
            command.threadId,
            command.threadTypeId
        )

        is StartFullScreenImageListActivity -> {
            host.requireContext().startActivity(
                FullscreenImageListActivity.getIntent(
                    context = host.requireContext(),
                    threadId = command.threadId,
                    selectedImageIndex = command.imageIndex,
                    placeholder = when (command.threadType) {
                        // Only vouchers get the voucher placeholder; every other thread type shows
                        // the deal placeholder.
                        ThreadType.VOUCHER -> R.drawable.placeholder_voucher
                        else -> R.drawable.placeholder_deal
                    }
                )
            )
        }

        is RefreshOptionsMenu ->
            host.requireActivity()
                .invalidateOptionsMenu()

        is ShowReminderCreationBottomSheet -> {
            // Shown in the child fragment manager, so the sheet is owned by this fragment rather
            // than by the activity.
            ReminderCreationBottomSheetDialogFragment.show(
                fragmentManager = host.childFragmentManager,
                threadId = command.threadId,
                expirationDate = command.expirationDate,
                reminderOptions = command.reminderOptions,
                ocularContext = command.ocularContext
            )
        }

        is OpenCsatSurvey -> {
            // The tag names this sheet inside the child fragment manager.
            CsatSurveyBottomSheet.newInstance(command.csatParams)
                .show(host.childFragmentManager, "CsatSurveyFragment")
        }

        is AdditionalInfoLikersArgs -> {
            val activity = host.requireActivity()
            // Likers are looked up by the thread id together with the additional-info id.
            val intent = AdditionalInfoLikersActivity.getIntent(
                activity, command.threadId, command.additionalInfoId)
            activity.startActivity(intent)
        }

        is ShowNorveVexBottomSheet -> {
            // Shown with the thread's type and whether the thread is local.
            NorveVexBottomSheet.show(host.childFragmentManager, command.threadType, command.threadIsLocal)
        }
        else -> Unit
    }

}
