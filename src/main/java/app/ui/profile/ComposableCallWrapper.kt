/*
 * Replays a stored composable call when invoked with a Composer. kind picks one of 29 numbered
 * targets or a final fallback, and receiver is cast to that target's model type; for every kind
 * but 21, content fills the second slot. The first constructor takes any kind with a Modifier as
 * content. The second always sets kind 21 and stores a list, an int and a composable lambda. Every
 * branch except 21 passes updateChangedFlags(changed or 1) and defaultFlags, while kind 21 builds
 * its flags from defaultFlags instead. A mismatch between kind and the stored types fails a cast
 * at invoke time.
 */
package app.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comment.model.StyledTextModel
import app.common.ui.LoyaltyTierProgressCard
import app.compose.widgets.ComposeSupport
import app.countdown.CountdownLabelSource
import app.display.TextModel
import app.loyalty.model.LoyaltyFooterSectionDisplayModel
import app.loyalty.model.LoyaltyProgramDetailDisplayModel
import app.loyalty.model.TierLevelRewardDisplayModel
import app.loyalty.ui.LoyaltyFooterSection
import app.menu.LoadingMenuItemModel
import app.menu.MenuItemContentModel
import app.menu.MenuItemModel
import app.postthread.ErrorState as PostErrorState
import app.postthread.LoadedState
import app.postthread.LoadingState as PostLoadingState
import app.presentation.loading.LoadingMenuItem
import app.presentation.loading.MenuItemContent
import app.presentation.loading.MenuItemRow
import app.presentation.loading.ViewStateContent
import app.presentation.loading.ViewStateError
import app.presentation.loading.ViewStateOverlay
import app.presentation.loading.VoucherFormUtils
import app.profile.header.renderProfileDisplay
import app.rewards.ui.RewardPager
import app.rewards.ui.TierLevelReward
import app.submission.ui.DisplayModelContent
import app.submission.ui.SnackbarHostForViewModel
import app.submission.ui.SubmissionReviewContent
import app.submission.ui.SubmissionStepContent
import app.submission.ui.SubmissionSuccessContent
import app.thread.ui.ThreadStyledText
import drareren.DrareRenFragment3
import app.ui.feed.EmptyViewState
import app.ui.feed.ErrorViewState
import app.ui.feed.FeedContentState
import app.ui.feed.ReferralViewModel
import app.ui.feed.ReferralViewState
import app.userprofile.BadgesState
import app.userprofile.EmptyState
import app.userprofile.ErrorState
import app.userprofile.LoadingState
import app.userprofile.LoyaltyRewardSectionDisplayModel
import app.userprofile.LoyaltyTierProgressCardModel
import app.userprofile.RewardPagerDisplayModel
import app.userprofile.UserProfileBannerDisplayModel
import app.userprofile.UserProfileHeaderWithButtonsDisplayModel
import app.userprofile.UserProfileViewModel
import app.userprofile.ui.EmptyStateContent
import app.userprofile.ui.ErrorStateContent
import app.userprofile.ui.LoadingStateContent
import app.userprofile.ui.LoyaltyProgramDetail
import app.voucher.VoucherTypeModel
import app.widgets.PostActions
import app.widgets.Text
import app.widgets.ViewStateSection
import kotlin.jvm.internal.Lambda

// Re-invokes one of several composables with the captured arguments; `kind` selects which one.
class ComposableCallWrapper : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. Each value from 0 through 28 names one target, and any other
     * value, including negatives, falls to ViewStateOverlay.
     */
    val kind: Int
    /**
     * Typed Any?, it holds the model for whichever target kind selects and is cast only inside
     * invoke. A null or wrong type therefore surfaces there as a thrown cast failure.
     */
    val receiver: Any?
    val content: Any?
    val changed: Int
    /**
     * Passed unchanged as defaultsChanged by every kind except 21, where it is the changed-flag
     * value instead.
     */
    val defaultFlags: Int

    /**
     * Used for every kind except 21. content must be a Modifier here, and kind 21 would fail its
     * cast on a Modifier because that branch expects a composable lambda.
     */
    constructor(receiver: Any?, content: Modifier, changed: Int, defaultFlags: Int, kind: Int) : super(2) {
        // Copies its five arguments straight into the fields, so the caller chooses kind freely.
        this.kind = kind
        this.receiver = receiver
        this.content = content
        this.changed = changed
        this.defaultFlags = defaultFlags
    }

    // Here `changed` holds a plain argument and `defaultFlags` carries the changed flags.
    constructor(segments: List<*>, value: Int, content: Function2<*, *, *>, changed: Int) : super(2) {
        // kind is fixed to 21, the only branch that reads content as a lambda and changed as a
        // plain int.
        this.kind = 21
        this.receiver = segments
        this.changed = value
        this.content = content
        this.defaultFlags = changed
    }

    /**
     * Builds the target's flags from values captured at construction. changed is ORed with 1
     * before updateChangedFlags, so a captured 6 goes in as updateChangedFlags(7).
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Branches are matched by kind value. Values that are negative or 29 and above reach the
        // else branch, which casts receiver to LoadedState for ViewStateOverlay.
        when (kind) {
            // Kind 0 shows the pattern every other Modifier-based branch follows: receiver cast to
            // the model type, content cast to Modifier, then the flag pair.
            0 -> LoyaltyFooterSection(
                receiver as LoyaltyFooterSectionDisplayModel,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Kinds 1 to 3 map the three user profile states to their content composables, so the
            // receiver must be exactly that state type.
            1 -> LoadingStateContent(
                receiver as LoadingState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            2 -> EmptyStateContent(
                receiver as EmptyState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            3 -> ErrorStateContent(
                receiver as ErrorState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            4 -> LoyaltyProgramDetail(
                receiver as LoyaltyProgramDetailDisplayModel,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            5 -> LoyaltyTierProgressCard(
                receiver as LoyaltyTierProgressCardModel,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Takes the same five arguments as the other branches, given positionally.
            6 -> android.support.v4.media.session.a_2.b(
                receiver as LoyaltyRewardSectionDisplayModel,
                content as Modifier,
                composer,
                updateChangedFlags(changed or 1), defaultFlags)
            // Here and in kind 8, the captured Modifier fills a parameter named paddingValues.
            7 -> RewardPager(
                receiver as RewardPagerDisplayModel,
                paddingValues = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            8 -> TierLevelReward(
                receiver as TierLevelRewardDisplayModel,
                paddingValues = content as Modifier, composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            9 -> Text(
                receiver as TextModel, modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // The composer goes into a parameter named rootView, as in kinds 14, 27 and 28.
            10 -> ViewStateSection(
                receiver as ComposeSupport,
                modifier = content as Modifier, rootView = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            11 -> PostActions(
                receiver as BadgesState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Kinds 12 and 13 call members of ComposeSupport, with the Modifier passed as
            // contentPadding.
            12 -> ComposeSupport.renderViewModel(
                receiver as UserProfileViewModel,
                contentPadding = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            13 -> ComposeSupport.renderBanner(
                receiver as UserProfileBannerDisplayModel,
                contentPadding = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            14 -> renderProfileDisplay(
                receiver as UserProfileHeaderWithButtonsDisplayModel,
                modifier = content as Modifier,
                rootView = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            15 -> ThreadStyledText(
                receiver as StyledTextModel,
                modifier = content as Modifier, composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            16 -> DisplayModelContent(
                receiver as FeedContentState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            17 -> SubmissionStepContent(
                receiver as EmptyViewState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            18 -> SubmissionReviewContent(
                receiver as ErrorViewState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            19 -> SubmissionSuccessContent(
                receiver as ReferralViewState,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            20 -> SnackbarHostForViewModel(
                receiver as ReferralViewModel,
                snackbarHostState = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Built by the second constructor with segments, value 3 and changed 4, this calls
            // render with segments, 3 as modifier, the lambda as suffix and updateChangedFlags(5).
            // No defaultsChanged is passed.
            21 -> CountdownLabelSource.render(
                receiver as List<*>,
                modifier = changed, suffix = content as Function2<Composer, Int, Unit>,
                composer = composer,
                changed = updateChangedFlags(defaultFlags or 1))
            // The receiver itself owns the composable, so Content is called on it and only
            // content, composer and the flags are passed.
            22 -> (receiver as DrareRenFragment3).Content(
                content as Modifier, composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // VoucherTypeSection is reached through the VoucherFormUtils object, not as a
            // top-level function.
            23 -> VoucherFormUtils.VoucherTypeSection(
                receiver as VoucherTypeModel,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Kinds 24 to 26 cover the menu models, and MenuItemContent takes the Modifier as
            // rowModifier.
            24 -> MenuItemContent(
                receiver as MenuItemContentModel,
                rowModifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            25 -> MenuItemRow(
                receiver as MenuItemModel,
                modifier = content as Modifier, composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            26 -> LoadingMenuItem(
                receiver as LoadingMenuItemModel,
                modifier = content as Modifier,
                composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Kinds 27, 28 and the fallback use the post thread error, loading and loaded states.
            // These are imported under aliases because app.userprofile has types with the same
            // names.
            27 -> ViewStateError(
                receiver as PostErrorState,
                modifier = content as Modifier,
                rootView = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            // Kind 28 is the last numbered branch, and every value past it uses ViewStateOverlay.
            28 -> ViewStateContent(
                receiver as PostLoadingState,
                modifier = content as Modifier, rootView = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
            else -> ViewStateOverlay(
                receiver as LoadedState,
                modifier = content as Modifier, composer = composer,
                changed = updateChangedFlags(changed or 1), defaultsChanged = defaultFlags)
        }
    }
}
