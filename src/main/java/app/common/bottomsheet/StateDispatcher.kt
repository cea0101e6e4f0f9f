/*
 * Routes each value collected from a flow to one of many screen-specific handlers, chosen by the
 * switchIndex given at construction, and applies it to the delegate object. Each branch casts both
 * delegate and value to the types it expects. A dispatcher must therefore be created with a
 * delegate and index that match the flow it collects, or the first emission fails with
 * ClassCastException. Many handlers turn Loadable or AbstractTask results into display models and
 * write them into a view model's mutable state, hand failures to that view model's fallback or
 * error handler, or launch follow-up work in its coroutine scope. Index 20 instead stores the
 * first value in a Ref and stops the flow. The file-level suppressions let the code reference the
 * internal AbortFlowException and make the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.common.bottomsheet

import account.AccountRepository
import accountinfo.Account
import analytics.AnalyticsCategory
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.model.AnonymousUser
import app.model.AuthState
import app.model.Authenticated
import badges.chevronIcon
import badges.userBadge
import banner.BannerClick
import banner.BannerCommand
import banner.BannerDisplayModel
import banner.BannerRequest
import banner.BannersLoaded
import app.feed2.HeaderBannerViewModel
import banner.NoBanners
import clipboard.SelectionSnapshot
import com.google.android.play.core.review.ReviewManagerFactory
import com.iterable.iterableapi.IterableApi
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.tippingcanoe.hukd.R
import command.SnackbarCommand
import command.ToastCommand
import component.ColorBackground
import app.comment.model.ComponentType
import app.comment.model.CustomEmptyViewDisplayModel
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.GenericEmptyViewDisplayModel
import component.IconDisplayModel
import component.IconPlacement
import component.InfoBottomSheetDisplayModel
import component.InfoSection
import component.NoSnackbar
import app.comment.model.RegularButtonDisplayModel
import component.SnackbarDisplay
import component.TierGradientBackground
import component.ToastDisplay
import component.VectorIcon
import consent.consentRequestState
import app.torvera.DailyPickMessageDisplayModel
import torvera.TorveRaAction
import torvera.TorveRaEmptyState
import torvera.TorveRaMessagesState
import torvera.TorveRaState
import app.torvera.TorveRaViewModel
import torvera.ItemsObserver
import deals.DealsViewModel
import description.ImagePagerViewModel
import display.AbsoluteTimeFormat
import display.ActionSnackbarContent
import display.ActionSnackbarModel
import display.AttrColor
import display.CircleShape
import app.display.FormattedText
import app.display.ImageResource
import display.InfoSnackbarContent
import display.InfoSnackbarModel
import display.RawText
import display.RelativeTimeFormat
import display.ResColor
import app.display.ResourceId
import display.RoundedShape
import display.SquareShape
import display.TimeStyle
import display.TimeThreshold
import display.TimestampText
import display.ToastDisplayModel
import display.UrlImage
import error.AppError
import app.state.NoIgnoredUser
import events.toEvent
import filters.FilterEvent
import app.thread3.ThreadImageViewModel
import home.HomeEvent
import home.HomeViewModel
import icon.ButtonIcon
import ids.IdEvent
import inbox.OnboardingViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import listing.ListingType
import logging.fallbackBannerImage
import logging.log
import logging.logError
import loyalty.ContributionCard
import loyalty.ContributionSectionDisplayModel
import loyalty.DowngradeWarning
import loyalty.EmptyContributionCard
import loyalty.FooterDisplayModel
import app.loyalty.model.LoyaltyProgramDetailDisplayModel
import loyalty.TierLocked
import loyalty.TierUnlocked
import delegate.InAppReviewDelegate
import mappers.toDestination
import mappers.toHighlights
import onboarding.OnboardingInfo
import onboardingstatus.OnboardingStatus
import post.ReviewActivity
import app.postthread.PostThreadBottomSheetDisplayModel
import app.postthread.PostThreadBottomSheetViewModel
import postthread.PostThreadViewModelAction
import postthread.PostThreadViewState
import postthread.defaultPostThreadItems
import profile.PointsAndRewardsDetails
import profile.UserProfileDetails
import profileui.tierGradient
import profileui.toUserProfileViewState
import progress.ProgressHolder
import promo.Banner
import promo.BannerList
import cards.CardVisibility
import app.ui.feed.EmptyViewState
import app.ui.feed.ReferralViewModel
import referral.ReferralViewModelAction
import app.ui.feed.ReferralViewState
import scroll.ScrollDirection
import selection.SelectionController
import session.Session
import session.SessionHolder
import slots.SlotAction
import slots.SlotViewModel
import slotstate.SlotsState
import sorting.SortEvent
import state.CommandHost
import app.torvera.UiState
import step.ActionStep
import step.ActionStepFirst
import step.ActionStepSecond
import step.ActionStepThird
import submission.form.SubmissionFormViewModel
import sync.SyncCoordinator
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import threadevents.ThreadDetailEvent
import app.gallery4.ThreadImageList
import belraro.PostThreadItemDisplayModel
import belraro.BelraRoTarget
import app.db.types.TierLevel
import tracking.TrackingEvent
import tracking.TrackingEventType
import user.AuthenticatedUserErrorState
import user.AuthenticatedUserId
import user.AuthenticatedUserViewModel
import user.AuthenticatedUserViewState
import user.LoyaltyCardDisplayModel
import user.LoyaltySummaryDisplayModel
import user.PointsAndRewardsAction
import user.PointsAndRewardsEmptyState
import user.PointsAndRewardsUserId
import app.userprofile.PointsAndRewardsViewModel
import user.PointsAndRewardsViewState
import user.RewardsSectionDisplayModel
import app.userprofile.TierLevelCardDisplayModel
import user.TierPagerDisplayModel
import user.UserNotFoundState
import user.UserProfileAction
import app.userprofile.UserProfileFragment
import user.UserProfileHeaderDisplayModel
import user.UserProfileLoadingState
import user.UserProfileViewModel
import user.UserStatsDisplayModel
import userdata.UserProfile
import usertitle.userTitle
import org.json.JSONObject

/**
 * Flow collector shared by several screens; [switchIndex] selects which handler receives the values.
 */
class StateDispatcher(val delegate: Any, val switchIndex: Int) : FlowCollector<Any?> {

    /**
     * Handles index 13 for UserProfileViewModel and combines the Loadable state with its Success
     * or Failure data. LOADED with a null profile shows the not-found view, and LOADED with a
     * profile shows the full profile. LOADED failures go to the fallback. LOADING with data shows
     * that profile while the load continues, and LOADING without data shows the loading state. Any
     * other Loadable state, and a failure while loading, leave the state unchanged.
     */
    private suspend fun onProfileLoaded(result: Any?) {
        val loadable = result as Loadable
        val viewModel = delegate as UserProfileViewModel
        val data = loadable.data as AbstractTask
        when (loadable.state) {
            LoadStatus.LOADED -> when (data) {
                is Success -> {
                    // A null value on a LOADED success means the user does not exist, so the
                    // not-found branch is chosen rather than an error.
                    val profile = data.value as UserProfile?
                    viewModel.mutableState.update { state ->
                        if (profile == null) {
                            state.withViewState(
                                UserNotFoundState(
                                    ErrorEmptyViewDisplayModel(
                                        ResourceId(R.string.empty_title_error),
                                        ResourceId(R.string.empty_description_user_not_found)
                                    )
                                )
                            )
                        } else {
                            // The callbacks are bound references to this view model, so buttons in
                            // the built view state call straight back into it. Only the view state
                            // is replaced; other fields of the state are carried over by
                            // withViewState.
                            state.withViewState(
                                toUserProfileViewState(
                                    profile,
                                    viewModel::onFollowClicked,
                                    viewModel::onUnFollowClicked,
                                    viewModel::onMessageClicked,
                                    viewModel::onMessageClickedNotAuthenticated,
                                    viewModel::onBadgeClicked,
                                    viewModel::onUserTitleClicked
                                )
                            )
                        }
                    }
                }
                is Failure -> {
                    val error = data.value as AppError
                    // The state is not changed here. The fallback receives the current state
                    // snapshot, the error and the SHOW_USER_PROFILE action, and decides what to
                    // show.
                    viewModel.fallback.emit(viewModel.state.value, error, UserProfileAction.SHOW_USER_PROFILE)
                }
            }
            // A LOADING result can already carry data, such as a profile from an earlier load.
            // Showing it avoids replacing visible content with a spinner during a refresh.
            LoadStatus.LOADING -> when (data) {
                is Success -> {
                    val profile = data.value as UserProfile?
                    viewModel.mutableState.update { state ->
                        if (profile == null) {
                            // A null profile while still loading is treated as nothing to show
                            // yet, not as a missing user.
                            state.withViewState(UserProfileLoadingState())
                        } else {
                            state.withViewState(
                                toUserProfileViewState(
                                    profile,
                                    viewModel::onFollowClicked,
                                    viewModel::onUnFollowClicked,
                                    viewModel::onMessageClicked,
                                    viewModel::onMessageClickedNotAuthenticated,
                                    viewModel::onBadgeClicked,
                                    viewModel::onUserTitleClicked
                                )
                            )
                        }
                    }
                }
                is Failure -> Unit
            }
            else -> Unit
        }
    }

    /**
     * Handles index 19 for ThreadImageViewModel. A success replaces the whole image list. A
     * failure is only logged and leaves the current images in place.
     */
    private fun onImageListLoaded(result: Any?) {
        val task = result as AbstractTask
        when (task) {
            is Success -> {
                val imageList = task.value as ThreadImageList?
                val vm = delegate as ThreadImageViewModel
                // The list is cleared before checking for null. A success whose ThreadImageList is
                // null, or whose images are null, therefore leaves the view model with an empty
                // list rather than the old one.
                vm.images.clear()
                if (imageList != null) {
                    val images = imageList.images
                    if (images != null) {
                        vm.images.addAll(images)
                    }
                }
            }
            is Failure -> {
                val error = task.value as AppError
                // The error is logged and nothing is shown to the user; the previously loaded
                // images stay visible.
                logError(
                    AnalyticsCategory.LEGACY_KT,
                    "ThreadImageListViewModel",
                    "An error happened while fetching image list: $error"
                )
            }
        }
    }

    /**
     * Handles index 21. Any CardVisibility other than SHOW_CARD does nothing. SHOW_CARD asks Play
     * Core for a review flow and launches it when the request succeeds.
     */
    private fun onReviewRequested(result: Any?) {
        if (result as CardVisibility == CardVisibility.SHOW_CARD) {
            val helper = delegate as InAppReviewDelegate
            val activity = helper.activity
            // The manager is built from the application context when one is available, and from
            // the activity itself otherwise.
            val context = activity.applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(context)
            // requestReviewFlow runs asynchronously, so the flow can only be launched from its
            // completion listener. A failed request is dropped without any message.
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // launchReviewFlow needs an Activity rather than a context, so the activity is
                    // read again from the helper here.
                    reviewManager.launchReviewFlow(helper.activity, task.result)
                }
            }
        }
    }

    /**
     * Handles index 24 for ReferralViewModel and reacts only when the Loadable is LOADED. An
     * authenticated user gets either a refreshable empty view or a referral view with a link
     * button. An anonymous user or a failure is passed to the fallback with the
     * SHOW_REFERRAL_OFFER_LIST action.
     */
    private suspend fun onFlowStateChanged(result: Any?) {
        val loadable = result as Loadable
        if (loadable.state == LoadStatus.LOADED) {
            val data = loadable.data as AbstractTask
            val vm = delegate as ReferralViewModel
            when (data) {
                is Success -> {
                    val authState = data.value as AuthState
                    if (authState is Authenticated) {
                        // Bound references are taken once so the button lambdas built below call
                        // back into this same view model.
                        val showContent = vm::showContent
                        val urlClicked = vm::onUrlClicked
                        val link = authState.linkToProfileReferralCodesPage
                        // Without a referral codes link there is nothing to open. The generic
                        // empty view's refresh button calls showContent to try again.
                        val pagerDisplayModel = if (link == null) {
                            EmptyViewState(
                                GenericEmptyViewDisplayModel(
                                    ResourceId(R.string.empty_description_no_content),
                                    RegularButtonDisplayModel(
                                        ComponentType.COLORED,
                                        ResourceId(R.string.empty_button_refresh),
                                        onClick = showContent
                                    )
                                )
                            )
                        } else {
                            // Here link is known to be non-null, so the button passes that exact
                            // link to onUrlClicked.
                            ReferralViewState(
                                CustomEmptyViewDisplayModel(
                                    ImageResource(R.drawable.emptyview_referral_offers),
                                    ResourceId(R.string.referral_offer_list_web_redirection_title),
                                    ResourceId(R.string.referral_offer_list_web_redirection_subtitle),
                                    RegularButtonDisplayModel(
                                        ComponentType.COLORED,
                                        ResourceId(R.string.referral_offer_list_web_redirection_button),
                                        onClick = { urlClicked(link) }
                                    )
                                )
                            )
                        }
                        // The view state is swapped inside update, so other fields of the referral
                        // state survive.
                        vm.mutableState.update { it.withViewState(pagerDisplayModel) }
                    } else if (authState == AnonymousUser) {
                        // An anonymous user is not an error. NoIgnoredUser is passed in the error
                        // position so the fallback can handle the signed-out case.
                        vm.fallback.emit(
                            vm.state.value,
                            NoIgnoredUser,
                            ReferralViewModelAction.SHOW_REFERRAL_OFFER_LIST
                        )
                    }
                }
                is Failure -> {
                    val error = data.value as AppError
                    vm.fallback.emit(vm.state.value, error, ReferralViewModelAction.SHOW_REFERRAL_OFFER_LIST)
                }
            }
        }
    }

    /**
     * Handles index 25 for ReviewActivity. ActionStepFirst sets up the screen content.
     * ActionStepSecond launches mssuLauncher with an OcularContext. ActionStepThird does nothing.
     * After the first or second step, the description is refreshed.
     */
    private fun onNavigationState(result: Any?) {
        val step = result as ActionStep
        val activity = delegate as ReviewActivity
        when (step) {
            ActionStepFirst -> activity.setUpContent()
            ActionStepSecond -> {
                // The context is a JSON string with one screen_name field, giving
                // {"screen_name":"deal_post_description"}.
                val screenName = JSONObject().put("screen_name", "deal_post_description").toString()
                val context = OcularContext(screenName)
                activity.mssuLauncher.launch(Pair(context, null))
            }
            ActionStepThird -> Unit
        }
        // The refresh runs after both the first and second steps. It is launched in the view model
        // scope on the default dispatcher, so this method returns without waiting for it.
        if (step !is ActionStepThird) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(viewModel.dispatchers.default) {
                viewModel.refreshDescription()
            }
        }
    }

    /**
     * Handles index 27 by forwarding the Loadable unchanged into SubmissionFormViewModel's state
     * flow; no state is filtered or mapped here.
     */
    private suspend fun onShowBanner(result: Any?) {
        val loadable = result as Loadable
        (delegate as SubmissionFormViewModel).state.emit(loadable)
    }

    /**
     * Handles index 28 for PostThreadBottomSheetViewModel and reacts only when the Loadable is
     * LOADED. A success builds the post-new-thread sheet from the default items, plus an optional
     * referral item. A failure is passed to the fallback with SHOW_POST_THREAD_ITEMS.
     */
    private suspend fun onPostThreadItems(result: Any?) {
        val loadable = result as Loadable
        if (loadable.state == LoadStatus.LOADED) {
            val data = loadable.data as AbstractTask
            val viewModel = delegate as PostThreadBottomSheetViewModel
            when (data) {
                is Success -> {
                    val authState = data.value as AuthState
                    // One click handler is shared by the default items and the referral item, so
                    // every item reports its target through onItemClicked.
                    val onItemClicked = { target: BelraRoTarget -> viewModel.onItemClicked(target) }
                    // Anonymous users have no links, which later rules out the referral item for
                    // them.
                    val referralOfferLink = when (authState) {
                        is Authenticated -> authState.referralOfferLink
                        AnonymousUser -> null
                    }
                    val referralCodesLink = when (authState) {
                        is Authenticated -> authState.linkToProfileReferralCodesPage
                        AnonymousUser -> null
                    }
                    // Both flags are false for anonymous users; for authenticated users they come
                    // straight from the auth state.
                    val hasReferralOffers = authState is Authenticated && authState.hasReferralOffers
                    val isReferralEnabled = authState is Authenticated && authState.isReferralEnabled
                    val items = buildList {
                        addAll(defaultPostThreadItems(onItemClicked))
                        // The referral item is added only when both links are present and not
                        // blank. For example, a non-blank offer link with a blank codes link gives
                        // the default items alone.
                        if (referralOfferLink != null && referralOfferLink.isNotBlank() &&
                            referralCodesLink != null && referralCodesLink.isNotBlank()
                        ) {
                            add(
                                PostThreadItemDisplayModel(
                                    if (hasReferralOffers && isReferralEnabled) {
                                        IconDisplayModel(ImageResource(R.drawable.ic_whats_new_24dp))
                                    } else {
                                        IconDisplayModel(ImageResource(R.drawable.ic_lock))
                                    },
                                    ResourceId(R.string.thread_submission_bottom_sheet_referral_offer_item),
                                    if (hasReferralOffers && isReferralEnabled) {
                                        AttrColor(R.attr.colorHighEmphasis)
                                    } else {
                                        AttrColor(R.attr.colorMediumEmphasis)
                                    },
                                    {
                                        // The click passes both links and both flags, so the
                                        // handler can tell a locked item from an active one.
                                        onItemClicked(
                                            BelraRoTarget.ReferralOffer(
                                                referralOfferLink,
                                                referralCodesLink,
                                                hasReferralOffers,
                                                isReferralEnabled
                                            )
                                        )
                                    }
                                )
                            )
                        }
                    }
                    // The items are frozen into an immutable list so the display model cannot
                    // change after it is published.
                    val viewState = PostThreadViewState(
                        PostThreadBottomSheetDisplayModel(
                            ResourceId(R.string.dialog_post_new_thread_deal_header),
                            items.toImmutableList()
                        )
                    )
                    viewModel.mutableState.update { it.withViewState(viewState) }
                }
                is Failure -> {
                    val error = data.value as AppError
                    viewModel.fallback.emit(
                        viewModel.state.value,
                        error,
                        PostThreadViewModelAction.SHOW_POST_THREAD_ITEMS
                    )
                }
            }
        }
    }

    /**
     * Handles index 14 for DealsViewModel by reducing the result into the current deals list
     * state. listState.value must be non-null when a result arrives, or the non-null assertion
     * throws. A null return from reduce means no change, so the state is left as it is.
     */
    suspend fun applyDealsResult(result: AbstractTask) {
        val viewModel = delegate as DealsViewModel
        val updated = viewModel.reduce(ListingType.DEALS, viewModel.listState.value!!, result, null)
        if (updated != null) {
            viewModel.listState.value = updated
        }
    }

    /**
     * Handles index 0. The delegate is a list of ItemsObserver, and the same list value is emitted
     * to each observer's collector in list order, one after another.
     */
    suspend fun emitToObservers(list: List<*>) {
        for (observer in delegate as ImmutableList<*>) {
            (observer as ItemsObserver).collector.emit(list)
        }
    }

    /**
     * Selects the handler by switchIndex on every emission. Indices 0 to 28 have explicit
     * branches, and any other index is treated as the image pager page handler in the else branch.
     */
    override suspend fun emit(value: Any?) {
        when (switchIndex) {
            0 -> emitToObservers(value as List<*>)
            // Index 1 hands the list directly to a single ItemsObserver instead of fanning out
            // through collectors.
            1 -> {
                val list = value as List<*>
                (delegate as ItemsObserver).onItemsChanged(list)
            }
            2 -> {
                // Any Number is accepted and converted, so an Int 50 becomes 50.0f in the progress
                // state.
                val progress = (value as Number).toFloat()
                (delegate as ProgressHolder).progress.update(progress)
            }
            // Index 3 replaces the holder's latest session with each emitted Session.
            3 -> (delegate as SessionHolder).latest.set(value as Session)
            // Index 4 handles onboarding results for TorveRaViewModel: it publishes the status,
            // starts an inbox sync and, in most cases, rebuilds the screen content.
            4 -> {
                val task = value as AbstractTask
                val viewModel = delegate as TorveRaViewModel
                when (task) {
                    is Success -> {
                        val onboarding = task.value as OnboardingInfo
                        val onboardingStatus = onboarding.status
                        // The status event is published and the inbox sync is launched on every
                        // success, before and regardless of whether the content below is rebuilt.
                        viewModel.onboardingStatus.value = toEvent(onboardingStatus)
                        viewModel.coroutineScope.launch(viewModel.dispatchers.default) {
                            viewModel.syncInboxMessages()
                        }
                        val isSubscribed = onboarding.isSubscribed
                        // The content is rebuilt unless the user is subscribed and the status is
                        // ONBOARDED_WITHOUT_CONSENT; in that one case the current view state is
                        // kept. For example, isSubscribed false with that same status still
                        // rebuilds.
                        if (!isSubscribed || onboardingStatus != OnboardingStatus.ONBOARDED_WITHOUT_CONSENT) {
                            val onOnboardingCompleted = viewModel::onOnboardingCompleted
                            val onUserConsent = viewModel::onUserConsent
                            val onUserDoesNotConsent = viewModel::onUserDoesNotConsent
                            val onMessageClicked = viewModel::onMessageClicked
                            val uniqueIdProvider = viewModel.uniqueIdProvider
                            // The content is chosen by the status ordinal. 0 gives the
                            // unsubscribed empty state, 1 the consent request, and 2 or 3 the
                            // message list (or the consent request when not subscribed). Any other
                            // ordinal throws. Reordering the OnboardingStatus entries changes this
                            // mapping.
                            val content: TorveRaState = when (onboardingStatus.ordinal) {
                                0 -> TorveRaEmptyState(
                                    CustomEmptyViewDisplayModel(
                                        ImageResource(R.drawable.emptyview_messages),
                                        ResourceId(R.string.daily_picks_iterable_empty_state_unsubscribed_title),
                                        ResourceId(R.string.daily_picks_iterable_empty_state_unsubscribed_subtitle),
                                        RegularButtonDisplayModel(
                                            ComponentType.COLORED,
                                            ResourceId(R.string.daily_picks_iterable_empty_state_unsubscribed_button),
                                            onClick = { onOnboardingCompleted(onboarding.isSubscribed) }
                                        )
                                    )
                                )
                                // consentRequestState receives the consent and no-consent
                                // handlers, so the user's answer goes back to the view model.
                                1 -> consentRequestState(onUserConsent, onUserDoesNotConsent)
                                2, 3 -> if (isSubscribed) {
                                    val placeholder = R.drawable.ic_daily_picks_item_image_placeholder
                                    // The inbox is read synchronously from the IterableApi
                                    // singleton at this moment and copied with toList, so later
                                    // inbox changes need another emission to show.
                                    val messages = IterableApi.getInstance().inAppManager.inboxMessages.toList()
                                        .map { message ->
                                            val metadata = message.inboxMetadata
                                            // The icon URL may be null when a message has no
                                            // metadata; the placeholder drawable covers that case.
                                            val image = UrlImage(metadata?.icon, SquareShape, placeholder)
                                            // Read messages use the surface color, and unread ones
                                            // use the highlight attribute, so the background alone
                                            // marks unread items.
                                            val background = AttrColor(
                                                if (message.isRead) R.attr.colorSurface
                                                else R.attr.colorThreadExpiringSoonBanner
                                            )
                                            // Creation times are shown as relative text up to the
                                            // one-month threshold given by RelativeTimeFormat.
                                            val createdAt = TimestampText(
                                                message.createdAt.time,
                                                RelativeTimeFormat(TimeStyle(true, false, true), TimeThreshold.ONE_MONTH)
                                            )
                                            // Null metadata, a null title and a blank title all
                                            // fall back to the default title resource; for
                                            // example, a title of "  " shows the default.
                                            val title = metadata?.title?.let {
                                                if (it.isBlank()) {
                                                    ResourceId(R.string.daily_picks_iterable_message_default_title)
                                                } else {
                                                    RawText(it)
                                                }
                                            } ?: ResourceId(R.string.daily_picks_iterable_message_default_title)
                                            // Same fallback rule as the title: a missing or blank
                                            // subtitle uses the default subtitle resource.
                                            val subtitle = metadata?.subtitle?.let {
                                                if (it.isBlank()) {
                                                    ResourceId(R.string.daily_picks_iterable_message_default_subtitle)
                                                } else {
                                                    RawText(it)
                                                }
                                            } ?: ResourceId(R.string.daily_picks_iterable_message_default_subtitle)
                                            val messageId = message.messageId
                                            // The id comes from the provider keyed by messageId
                                            // and the display model class, so the same message
                                            // gets the same list id across rebuilds.
                                            val id = uniqueIdProvider.uniqueIdFor(
                                                messageId,
                                                DailyPickMessageDisplayModel::class
                                            )
                                            DailyPickMessageDisplayModel(
                                                id,
                                                background,
                                                image,
                                                createdAt,
                                                title,
                                                subtitle,
                                                DailyPickMessageDisplayModel.DataHolder(messageId),
                                                onMessageClicked
                                            )
                                        }
                                    val items = messages.toImmutableList()
                                    // A subscribed user with an empty inbox gets the subscribed
                                    // empty state instead of an empty list.
                                    if (items.isEmpty()) {
                                        TorveRaEmptyState(
                                            CustomEmptyViewDisplayModel(
                                                ImageResource(R.drawable.emptyview_deals),
                                                ResourceId(R.string.daily_picks_iterable_empty_state_subscribed_title),
                                                ResourceId(R.string.daily_picks_iterable_empty_state_subscribed_subtitle)
                                            )
                                        )
                                    } else {
                                        TorveRaMessagesState(items)
                                    }
                                } else {
                                    consentRequestState(onUserConsent, onUserDoesNotConsent)
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The new state is built from state.value as read now, with only the
                            // view state replaced, and emitted directly rather than through
                            // update.
                            viewModel.mutableState.emit(viewModel.state.value.withViewState(content))
                        }
                    }
                    is Failure -> {
                        val error = task.value as AppError
                        // Onboarding failures go to the fallback with the SHOW_MESSAGES action and
                        // do not touch the current content.
                        viewModel.fallback.emit(viewModel.state.value, error, TorveRaAction.SHOW_MESSAGES)
                    }
                }
            }
            // Index 5 forwards each event unchanged to ThreadDetailViewModel.
            5 -> (delegate as ThreadDetailViewModel).onThreadEvent(value as ThreadDetailEvent)
            // Index 6 forwards each event unchanged to HomeViewModel.
            6 -> (delegate as HomeViewModel).onHomeEvent(value as HomeEvent)
            // Index 7 handles onboarding status for OnboardingViewModel. ONBOARDING starts the
            // onboarding flow. Any other status loads messages, but only the first time. Failures
            // are shown through showError.
            7 -> {
                val task = value as AbstractTask
                val viewModel = delegate as OnboardingViewModel
                when (task) {
                    is Success -> {
                        val status = task.value as OnboardingStatus
                        // startOnboarding is launched on the main dispatcher, so this collector
                        // does not wait for it.
                        if (status == OnboardingStatus.ONBOARDING) {
                            viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
                                viewModel.startOnboarding()
                            }
                        } else if (viewModel.onboardingStatus.value == null) {
                            viewModel.loadMessages()
                        }
                        // The status is stored after the branch above on every success, which is
                        // what makes the null check true only for the first result.
                        viewModel.onboardingStatus.value = toEvent(status)
                    }
                    is Failure -> {
                        val error = task.value as AppError
                        // showError runs on the main dispatcher, and the collector suspends until
                        // it returns.
                        withContext(viewModel.dispatchers.main) {
                            viewModel.showError(error)
                        }
                    }
                }
            }
            // Index 8 copies the controller's current selection and text into the shared
            // SelectionSnapshot on each emission. Each copy overwrites the previous one.
            8 -> {
                value as Boolean
                val controller = delegate as SelectionController
                // The selection is recorded before the content snapshot; both come from this one
                // controller.
                SelectionSnapshot.selection = controller.currentSelection()
                SelectionSnapshot.text = controller.owner.content.snapshot()
            }
            // Index 9 handles slot results for SlotViewModel: success replaces the slots state,
            // and failure is handled with the FETCH_SLOTS action.
            9 -> {
                val task = value as AbstractTask
                val viewModel = delegate as SlotViewModel
                when (task) {
                    is Success -> viewModel.slots.value = SlotsState(task.value as List<*>)
                    is Failure -> {
                        val error = task.value as AppError
                        // Error handling runs on the default dispatcher, and the collector waits
                        // for it to finish.
                        withContext(viewModel.dispatchers.default) {
                            viewModel.handleError(error, SlotAction.FETCH_SLOTS)
                        }
                    }
                }
            }
            // Index 10 builds the authenticated user's profile header. Only the Loadable's data is
            // read, not its state. A success with null details leaves the state unchanged.
            10 -> {
                val task = (value as Loadable).data as AbstractTask
                val viewModel = delegate as AuthenticatedUserViewModel
                when (task) {
                    is Success -> {
                        val details = task.value as UserProfileDetails?
                        if (details != null) {
                            viewModel.mutableState.update { state ->
                                val onUserTitleClicked = viewModel::onUserTitleClicked
                                val onLoyaltyProgramDetailClicked = viewModel::onLoyaltyProgramDetailClicked
                                val loyalty = details.loyalty
                                val tierLevel = loyalty?.tierLevel
                                // The header is highlighted for any tier other than DEFAULT; a
                                // missing loyalty record also counts as not highlighted.
                                val isHighlighted = when (tierLevel) {
                                    null, TierLevel.DEFAULT -> false
                                    else -> true
                                }
                                val user = details.user
                                val username = RawText(user.username)
                                // Highlighted headers use fixed color resources, and the others
                                // use theme attributes, so text stays readable on the tier
                                // gradient background.
                                val usernameColor = if (isHighlighted) ResColor(R.color.high_emphasis_stable)
                                else AttrColor(R.attr.colorHighEmphasis)
                                val badge = userBadge(user, isHighlighted)
                                val avatar = UrlImage(user.avatarUrl, CircleShape, R.drawable.placeholder_user_circle)
                                val registration = TimestampText(
                                    user.registeredAt,
                                    AbsoluteTimeFormat(TimeStyle(true, true, false))
                                )
                                val registrationColor = if (isHighlighted) ResColor(R.color.medium_emphasis_stable)
                                else AttrColor(R.attr.colorMediumEmphasis)
                                val title = userTitle(user)
                                val titleColor = if (isHighlighted) ResColor(R.color.high_emphasis_stable)
                                else AttrColor(R.attr.colorHighEmphasis)
                                // A missing counters object shows a deal count of 0.
                                val dealCount = user.counters?.dealCount ?: 0
                                val countColor = if (isHighlighted) {
                                    ResColor(R.color.high_emphasis_stable)
                                } else {
                                    AttrColor(R.attr.colorHighEmphasis)
                                }
                                val iconColor = if (isHighlighted) ResColor(R.color.high_emphasis_stable)
                                else AttrColor(R.attr.colorOnSurface)
                                // The tier gradient is used when a tier is known and tierGradient
                                // returns one. Otherwise the plain background color applies, which
                                // includes users without loyalty data.
                                val background = tierLevel?.let { tierGradient(it) }?.let { TierGradientBackground(it) }
                                    ?: ColorBackground(AttrColor(R.attr.colorBackgroundOld))
                                // The summary is null when there is no loyalty data or no tiers.
                                // It is also null when the user's non-default tier is not found in
                                // the tier list, in which case return@run exits with null.
                                val loyaltySummary = run {
                                    if (loyalty != null && details.tiers.isNotEmpty()) {
                                        val currentTier = loyalty.tierLevel
                                        // The DEFAULT tier has no named entry to look up, so it
                                        // shows the contributor string instead.
                                        val tierName = if (currentTier != TierLevel.DEFAULT) {
                                            val name = details.tiers.firstOrNull { it.level == currentTier }?.name
                                                ?: return@run null
                                            RawText(name)
                                        } else {
                                            ResourceId(R.string.profile_contributor)
                                        }
                                        val isAtRisk = loyalty.isAtRisk
                                        val pointsToKeepLevel = loyalty.pointsToKeepLevel
                                        // At-risk users with points still needed see the
                                        // keep-level text. Otherwise the next-level text is shown
                                        // when points are needed, and no text otherwise. For
                                        // example, at risk with 0 to keep and 120 to next shows
                                        // the 120 next-level text.
                                        val pointsText = if (isAtRisk && pointsToKeepLevel > 0) {
                                            FormattedText(intArrayOf(pointsToKeepLevel), R.string.profile_points_to_keep_level)
                                        } else {
                                            val pointsToNextLevel = loyalty.pointsToNextLevel
                                            if (pointsToNextLevel > 0) {
                                                FormattedText(
                                                    intArrayOf(pointsToNextLevel),
                                                    R.string.loyalty_program_points_and_rewards_rewards_points_to_next_level
                                                )
                                            } else {
                                                null
                                            }
                                        }
                                        LoyaltySummaryDisplayModel(
                                            tierName,
                                            pointsText,
                                            isAtRisk,
                                            RegularButtonDisplayModel(
                                                ComponentType.TEXT_BRAND_COLORED,
                                                ResourceId(R.string.profile_detail_button),
                                                ButtonIcon(VectorIcon(chevronIcon()), IconPlacement.END),
                                                onClick = onLoyaltyProgramDetailClicked
                                            )
                                        )
                                    } else {
                                        null
                                    }
                                }
                                // The loyalty card exists only when a summary was built, so users
                                // without loyalty data get no card.
                                val loyaltyCard = loyaltySummary?.let { LoyaltyCardDisplayModel(it) }
                                val highlights = UserStatsDisplayModel(user.highlights?.let { toHighlights(it) })
                                val header = UserProfileHeaderDisplayModel(
                                    username,
                                    usernameColor,
                                    badge,
                                    onUserTitleClicked,
                                    avatar,
                                    registration,
                                    registrationColor,
                                    title,
                                    titleColor,
                                    dealCount,
                                    user.commentCount,
                                    countColor,
                                    iconColor,
                                    background,
                                    loyaltyCard,
                                    highlights
                                )
                                // The user id is stored next to the header so later actions can
                                // refer to this user.
                                state.withViewState(AuthenticatedUserViewState(header, AuthenticatedUserId(user.id)))
                            }
                        }
                    }
                    is Failure -> {
                        val error = task.value as AppError
                        // The error state is shown only if no profile header is on screen yet. A
                        // failed refresh after a successful load keeps the profile and logs
                        // nothing.
                        if (viewModel.state.value.viewState !is AuthenticatedUserViewState) {
                            log(
                                4,
                                "AuthenticatedUserViewModel",
                                "An error happened while fetching user profile data: $error",
                                null
                            )
                            viewModel.mutableState.update { it.withViewState(AuthenticatedUserErrorState) }
                        }
                    }
                }
            }
            // Index 11 builds the loyalty program detail for PointsAndRewardsViewModel. It sends
            // the screen-view event on the first emission, and then maps the details into the
            // contribution, rewards and footer sections.
            11 -> {
                val loadable = value as Loadable
                val viewModel = delegate as PointsAndRewardsViewModel
                // The screen view is tracked for the first emission, whatever its result. The flag
                // is then cleared in memory and in savedState under the same key, so later
                // emissions do not track it again.
                if (viewModel.sendScreenView) {
                    val event = TrackingEvent(
                        type = TrackingEventType.POINTS_AND_REWARDS_SCREEN_VIEW,
                        context = PointsAndRewardsViewModel.screenContext()
                    )
                    viewModel.tracker.track(event)
                    viewModel.savedState.put(false, "state:should_send_screen_view_tracking_pixel")
                    viewModel.sendScreenView = false
                }
                val task = loadable.data as AbstractTask
                when (task) {
                    is Success -> {
                        val details = task.value as PointsAndRewardsDetails?
                        viewModel.mutableState.update { current ->
                            if (details != null) {
                                val onContributionPointsInfoButtonClicked =
                                    viewModel::onContributionPointsInfoButtonClicked
                                val onContactUsClicked = viewModel::onContactUsClicked
                                val onRewardsInfoClicked = viewModel::onRewardsInfoClicked
                                val onDialogDismissRequested = viewModel::onDialogDismissRequested
                                val loyalty = details.loyalty
                                val isAtRisk = loyalty.isAtRisk
                                // The downgrade warning is shown only when the user is at risk of
                                // losing their tier.
                                val downgradeWarning = if (isAtRisk) {
                                    DowngradeWarning(
                                        ResourceId(R.string.loyalty_program_points_and_rewards_downgrade_warning_title),
                                        ResourceId(R.string.loyalty_program_points_and_rewards_downgrade_warning_description)
                                    )
                                } else {
                                    null
                                }
                                val headerDescription =
                                    ResourceId(R.string.loyalty_program_points_and_rewards_header_description)
                                val helpfulCommentCount = loyalty.helpfulCommentCount
                                val hotThreadCount = loyalty.hotThreadCount
                                // Empty cards appear only when both counts are zero. With 0 hot
                                // threads and 3 helpful comments, the regular cards show "0" and
                                // "3" along with the total contribution points.
                                val contribution = if (hotThreadCount == 0 && helpfulCommentCount == 0) {
                                    ContributionSectionDisplayModel(
                                        ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_gain_points_by),
                                        EmptyContributionCard(
                                            ImageResource(R.drawable.ic_no_point_thread),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_empty_hot_threads)
                                        ),
                                        EmptyContributionCard(
                                            ImageResource(R.drawable.ic_no_point_comment),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_empty_helpful_comments)
                                        ),
                                        onContributionPointsInfoButtonClicked
                                    )
                                } else {
                                    ContributionSectionDisplayModel(
                                        FormattedText(
                                            intArrayOf(loyalty.contributionPoints),
                                            R.string.loyalty_program_points_and_rewards_contribution_cards_contribution_points
                                        ),
                                        ContributionCard(
                                            ImageResource(R.drawable.ic_hot_deal, tint = AttrColor(R.attr.colorError)),
                                            RawText(hotThreadCount.toString()),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_footer_from),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_hot_threads)
                                        ),
                                        ContributionCard(
                                            ImageResource(R.drawable.ic_checkmark),
                                            RawText(helpfulCommentCount.toString()),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_footer_from),
                                            ResourceId(R.string.loyalty_program_points_and_rewards_contribution_cards_helpful_comments)
                                        ),
                                        onContributionPointsInfoButtonClicked
                                    )
                                }
                                val sectionTitle =
                                    ResourceId(R.string.loyalty_program_points_and_rewards_rewards_section_title)
                                // The keep-level text is shown whenever the user is at risk, even
                                // for 0 points, unlike the header summary, which requires a
                                // positive value.
                                val pointsToKeepLevel = if (isAtRisk) {
                                    FormattedText(intArrayOf(loyalty.pointsToKeepLevel), R.string.profile_points_to_keep_level)
                                } else {
                                    null
                                }
                                // The next-level text excludes at-risk users and needs a positive
                                // point count, so at most one of the two texts is set.
                                val pointsToNextLevel = if (!isAtRisk && loyalty.pointsToNextLevel > 0) {
                                    FormattedText(
                                        intArrayOf(loyalty.pointsToNextLevel),
                                        R.string.loyalty_program_points_and_rewards_rewards_points_to_next_level
                                    )
                                } else {
                                    null
                                }
                                val currentTier = loyalty.tierLevel
                                // When the current tier is not in the list, indexOfFirst gives -1
                                // and max turns it into 0, so the pager opens on the first card.
                                val currentIndex = details.tiers.indexOfFirst { currentTier == it.tier.level }
                                val selectedIndex = max(0, currentIndex)
                                val tierCards = details.tiers.map { tierRewards ->
                                    val tier = tierRewards.tier
                                    val level = tier.level
                                    // A tier is unlocked when the user's tier rank is at least
                                    // that tier's rank. For a current rank of 2, tiers of rank 1
                                    // and 2 are unlocked and rank 3 stays locked.
                                    val isUnlocked = currentTier.rank >= level.rank
                                    val background = if (isUnlocked) AttrColor(R.attr.colorSurface)
                                    else AttrColor(R.attr.colorBackgroundOld)
                                    val gradient = if (isUnlocked) tierGradient(level) else null
                                    val badge = if (isUnlocked) {
                                        ImageResource(
                                            when (tier.level.ordinal) {
                                                0 -> R.drawable.ic_error_24dp
                                                1 -> R.drawable.loyalty_tier_level_1_badge
                                                2 -> R.drawable.loyalty_tier_level_2_badge
                                                3 -> R.drawable.loyalty_tier_level_3_badge
                                                else -> throw NoWhenBranchMatchedException()
                                            }
                                        )
                                    } else {
                                        ImageResource(R.drawable.loyalty_tier_badge_locked)
                                    }
                                    val name = RawText(tier.name)
                                    val nameColor = if (isUnlocked) ResColor(R.color.high_emphasis)
                                    else AttrColor(R.attr.colorHighEmphasis)
                                    // Locked tiers carry their required points so the card can
                                    // show what is still needed.
                                    val status = if (isUnlocked) TierUnlocked else TierLocked(tier.requiredPoints)
                                    val rewards = tierRewards.rewards
                                    // The rewards are split into unlocked and upcoming lists, each
                                    // keeping the server order.
                                    val unlockedRewards = rewards.filter { it.isUnlocked }.toPersistentList()
                                    val upcomingRewards = rewards.filter { !it.isUnlocked }.toPersistentList()
                                    val upcomingDescriptions = StringBuilder()
                                    // The info sheet gets one section per unlocked reward, then
                                    // one upcoming section that is always added. For two locked
                                    // rewards "A" and "B", its text is "A\n\nB\n\n". With none
                                    // locked, the text is empty.
                                    val sections = buildList {
                                        for (reward in rewards) {
                                            val description = reward.description
                                            if (reward.isUnlocked) {
                                                add(InfoSection(RawText(reward.type.title), RawText(description)))
                                            } else {
                                                upcomingDescriptions.append(description + "\n\n")
                                            }
                                        }
                                        add(
                                            InfoSection(
                                                ResourceId(R.string.loyalty_program_points_and_rewards_upcoming_rewards),
                                                RawText(upcomingDescriptions.toString())
                                            )
                                        )
                                    }.toImmutableList()
                                    // Each card carries its info bottom sheet model in the
                                    // DataHolder, so the sheet for that tier can be opened without
                                    // rebuilding.
                                    TierLevelCardDisplayModel(
                                        background,
                                        gradient,
                                        badge,
                                        name,
                                        nameColor,
                                        status,
                                        ResourceId(R.string.loyalty_program_points_and_rewards_rewards_section_title),
                                        unlockedRewards,
                                        ResourceId(R.string.loyalty_program_points_and_rewards_upcoming_rewards),
                                        upcomingRewards,
                                        TierLevelCardDisplayModel.DataHolder(
                                            InfoBottomSheetDisplayModel(
                                                ResourceId(R.string.loyalty_program_points_and_rewards_rewards_section_title),
                                                sections,
                                                onDialogDismissRequested
                                            )
                                        )
                                    )
                                }
                                // The pager starts at selectedIndex, and onRewardsInfoClicked
                                // handles taps on the cards.
                                val tierPager = TierPagerDisplayModel(
                                    selectedIndex,
                                    tierCards.toImmutableList(),
                                    onRewardsInfoClicked
                                )
                                val rewardsSection = RewardsSectionDisplayModel(
                                    sectionTitle,
                                    pointsToKeepLevel,
                                    pointsToNextLevel,
                                    tierPager,
                                    ResourceId(R.string.loyalty_program_points_and_rewards_footer)
                                )
                                val footer = FooterDisplayModel(
                                    ResourceId(R.string.loyalty_program_points_and_rewards_footer_feature_state),
                                    ResourceId(R.string.loyalty_program_points_and_rewards_footer_description),
                                    RegularButtonDisplayModel(
                                        ComponentType.TEXT_BRAND_COLORED,
                                        ResourceId(R.string.contact_us),
                                        onClick = onContactUsClicked
                                    )
                                )
                                val detailModel = LoyaltyProgramDetailDisplayModel(
                                    downgradeWarning,
                                    headerDescription,
                                    contribution,
                                    rewardsSection,
                                    footer
                                )
                                // The loyalty detail is stored with the user's id, which is kept
                                // in the view state next to it.
                                current.withViewState(
                                    PointsAndRewardsViewState(detailModel, PointsAndRewardsUserId(details.user.id))
                                )
                            } else if (loadable.state == LoadStatus.LOADED) {
                                current.withViewState(
                                    PointsAndRewardsEmptyState(
                                        GenericEmptyViewDisplayModel(
                                            button = RegularButtonDisplayModel(
                                                ComponentType.COLORED,
                                                ResourceId(R.string.empty_button_back),
                                                onClick = { viewModel.onBackClicked() }
                                            )
                                        )
                                    )
                                )
                            } else {
                                current
                            }
                        }
                    }
                    is Failure -> {
                        val error = task.value as AppError
                        // Failures go to the fallback with SHOW_LOYALTY_PROGRAM_DETAIL, and the
                        // current state is not changed.
                        viewModel.fallback.emit(
                            viewModel.state.value,
                            error,
                            PointsAndRewardsAction.SHOW_LOYALTY_PROGRAM_DETAIL
                        )
                    }
                }
            }
            // Index 12 applies UiState to UserProfileFragment. The options menu is invalidated on
            // every emission. A pending snackbar or toast is marked as shown and sent to the
            // activity's command handler.
            12 -> {
                val state = value as UiState
                val fragment = delegate as UserProfileFragment
                fragment.requireActivity().invalidateOptionsMenu()
                if (state.snackbar != NoSnackbar) {
                    val viewModel = fragment.viewModel
                    val snackbar = state.snackbar
                    // The view model is told the snackbar was shown in a launched coroutine, so
                    // the command below is sent without waiting for that update.
                    viewModel.viewModelScope.launch(viewModel.dispatchers.default) {
                        viewModel.onSnackbarShown(snackbar)
                    }
                    // A host that is a CommandHost must also be a UserProfileActivity, or the cast
                    // below throws. A host that is not a CommandHost skips the display step.
                    val host = fragment.activity as? CommandHost
                    if (host != null) {
                        val activity = host as UserProfileActivity
                        val command = when (snackbar) {
                            // NoSnackbar is already excluded by the check above; this branch only
                            // keeps the when complete.
                            NoSnackbar -> null
                            is SnackbarDisplay -> {
                                val model = snackbar.model
                                // Info and action snackbar models map field by field to their
                                // matching content types.
                                val content = when (model) {
                                    is InfoSnackbarModel ->
                                        InfoSnackbarContent(model.title, model.message, model.image, model.color)
                                    is ActionSnackbarModel ->
                                        ActionSnackbarContent(model.title, model.message, model.image, model.color)
                                }
                                SnackbarCommand(content)
                            }
                            is ToastDisplay -> {
                                val toast = snackbar.toast
                                // The toast keeps its text, duration and gravity; the last
                                // argument is passed as null.
                                ToastCommand(ToastDisplayModel(toast.text, toast.duration, toast.gravity, null))
                            }
                        }
                        if (command != null) {
                            activity.globalCommandHandler.handle(command)
                        }
                    }
                }
            }
            // Index 13 is handled by onProfileLoaded.
            13 -> onProfileLoaded(value)
            // Index 14 is handled by applyDealsResult.
            14 -> applyDealsResult(value as AbstractTask)
            // Index 15 maps header banners for HeaderBannerViewModel. A success with a banner list
            // sets either NoBanners or BannersLoaded. A success with a null list changes nothing.
            // A failure publishes an error command.
            15 -> {
                val task = value as AbstractTask
                val viewModel = delegate as HeaderBannerViewModel
                if (task is Success) {
                    val banners = task.value as BannerList?
                    if (banners != null) {
                        val uniqueIdProvider = viewModel.uniqueIdProvider
                        val items = banners.items.map { banner ->
                            val imageUrl = banner.imageUrl
                            // The image is picked by banner type ordinal. 0 and 3 get square
                            // images, 1, 4 and 5 get rounded corners, and 2 gets no image. Any
                            // other ordinal throws. A missing URL uses fallbackBannerImage.
                            val image = when (banner.type.ordinal) {
                                0, 3 -> if (imageUrl == null) {
                                    fallbackBannerImage(banner)
                                } else {
                                    UrlImage(imageUrl, SquareShape)
                                }
                                1, 4, 5 -> if (imageUrl == null) {
                                    fallbackBannerImage(banner)
                                } else {
                                    UrlImage(imageUrl, RoundedShape(R.dimen.card_view_corner_radius))
                                }
                                2 -> null
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Ids come from the Banner class and the banner id, so the same banner
                            // keeps its id across reloads.
                            val id = uniqueIdProvider.uniqueIdOf(Banner::class.java, banner.id)
                            val title = RawText(banner.title)
                            // A banner without a destination still builds; its click carries a
                            // null destination and the tracking URL.
                            val destination = banner.destination?.let { toDestination(it) }
                            BannerDisplayModel(id, title, image, BannerClick(destination, banner.trackingUrl))
                        }
                        // An empty list shows NoBanners instead of an empty carousel.
                        if (items.isEmpty()) {
                            viewModel.bannerState.value = NoBanners
                        } else {
                            viewModel.bannerState.value = BannersLoaded(items)
                        }
                    }
                }
                if (task is Failure) {
                    val error = task.value as AppError
                    // The error is mapped with the GET_HEADER_BANNER request, and the command is
                    // stored for the screen to show. The banner state is left as it was.
                    val command = viewModel.errorMapper.toCommand(error, BannerRequest.GET_HEADER_BANNER)
                    viewModel.commands.value = BannerCommand(command)
                }
            }
            // Index 16 forwards filter events to HomeViewModel.
            16 -> (delegate as HomeViewModel).onFilterEvent(value as FilterEvent)
            // Index 17 forwards sort events to HomeViewModel.
            17 -> (delegate as HomeViewModel).onSortEvent(value as SortEvent)
            // Index 18 writes the number into a Compose state as an Int, so a Double 3.7 becomes
            // 3.
            18 -> (delegate as MutableState<Int>).value = (value as Number).toInt()
            19 -> onImageListLoaded(value)
            20 -> {
                // Keeps the received value and stops the upstream flow.
                (delegate as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            21 -> onReviewRequested(value)
            // Index 22 updates the account only on success; a null value clears it, and a failure
            // leaves the current account unchanged.
            22 -> {
                val task = value as AbstractTask
                if (task is Success) {
                    (delegate as AccountRepository).account.value = task.value as Account?
                }
            }
            // Index 23 forwards id events to SyncCoordinator.
            23 -> (delegate as SyncCoordinator).onIdEvent(value as IdEvent)
            24 -> onFlowStateChanged(value)
            25 -> onNavigationState(value)
            // Index 26 treats the delegate as a suspend function and calls it with the raw value,
            // suspending until it returns.
            26 -> (delegate as suspend (Any?) -> Unit).invoke(value)
            27 -> onShowBanner(value)
            28 -> onPostThreadItems(value)
            else -> {
                // The else branch handles page changes for ImagePagerViewModel. It records the new
                // page together with the direction of travel relative to the current page.
                val page = (value as Number).toInt()
                val viewModel = delegate as ImagePagerViewModel
                val currentPage = viewModel.pagerState.value.page
                val pagerState = viewModel.pagerState
                // Equal pages give NONE, a higher page FORWARD and a lower one BACKWARD. For
                // example, moving from page 2 to page 5 is FORWARD.
                val direction = if (page == currentPage) {
                    ScrollDirection.NONE
                } else if (page > pagerState.value.page) {
                    ScrollDirection.FORWARD
                } else {
                    ScrollDirection.BACKWARD
                }
                // Both page and direction are written in one copy, so observers never see a new
                // page paired with an old direction.
                pagerState.emit(pagerState.value.copy(page = page, direction = direction))
            }
        }
    }
}
