/*
 * Packs many unrelated one-argument callbacks into one class: the constructor stores a receiver
 * and a mode number, and invoke casts the receiver, and where needed the argument, to the types
 * that mode expects, then runs that mode's branch. The branches turn HTTP error responses into
 * results, map signup validation errors to screen error models, react to UI events in fragments
 * and activities, record state reads, copy draw parameters and rebuild profile tabs. Instances
 * share no state. Besides the constructor pair, the only field is the tab mediator, which the
 * fallback branch replaces on each rebuild. A receiver or argument of the wrong type fails at its
 * cast with a ClassCastException, and any mode above 28 runs the fallback branch.
 */
package app.network.api

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import zenmevia.RemoteError
import app.account.session.PepperUserActivityTracker
import com.pelnono.analytics.model.OcularAction
import app.analytics.sink.AnalyticsSink
import app.collection.ReadCountMap
import app.common.navigation.ShowSnackbar
import app.consent.ZalleTorLandingFragment
import app.consent.ZalleTorOptionsFragment
import app.consent.ZalleTorViewModel
import app.consent.PrivacyNotificationsFragment
import app.consent.PrivacyScreen
import app.database2.BannerDao
import app.database2.ReferralCampaignDao
import app.display.ActionButton
import app.display.ImageResource
import app.display.ResourceId
import app.display.UpdateUser
import app.display.UserListItemModel
import app.display.ViewSnackbar
import emptystate.CustomState
import app.gallery.FullscreenImageListViewModel
import app.graphics.DrawReceiver
import app.graphicslayer.DrawParams
import app.graphicslayer.DrawParams2
import app.graphicslayer.MiscExtensionsKt
import app.feed2.HeaderBannerFragment
import app.feed2.HeaderBannerViewModel
import http.HttpResponse
import app.ids.LongRef
import command.GlobalCommandHandler as MultiRoleHolder
import app.layout.NodeCoordinates
import app.listmanager.PagedListManagerBase
import app.logformat.LogHelper
import app.logging.LogCategory
import thread.mainlist.MainViewPagerFragment
import app.media.StreamLoader
import app.model.AuthState
import app.model.Authenticated
import app.model.IterableConnectionCredentials
import app.teldelor.steps.MssuStartFragment
import app.pagedlist.PagedItems
import app.pagedlist.PagingConfiguration
import app.paging2.Failure
import app.paging2.SublistPager
import app.pagingfactory.PagedListFactory
import app.permissions.PermissionChecks
import app.predicate.PredicateHolder
import app.profile.ShimmerFragment
import app.screen.UserActionListFragment
import app.snapshot.StateReadObserver
import app.state.ErrorModel
import app.state.FieldError
import app.state.MessageError
import presentation.threadlist.TabTitleBinder
import app.tasks.CancellationHandle
import app.threaddetail2.Logger
import app.ui.actions.ActivityAction
import app.ui.feed.GlobalCommand
import app.ui.transitions.ActivityTransitions
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.network.apirepresentation.ApiErrorRepresentation
import com.pelnono.network.apirepresentation.MssuValidationError
import com.pelnono.network.apirepresentation.errorMessageOrNull
import com.pelnono.presentation.image.FullscreenImageListActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.squareup.moshi.Types
import com.tippingcanoe.hukd.R
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

// Shared one-argument callback; [mode] selects which body runs against [receiver].
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kept across calls so the fallback branch can detach the mediator it attached last time
     * before building a new one; it stays null until that branch first rebuilds the tabs.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Needed because modes 16, 17, 18 and 26 cast to generic types whose type arguments cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The mode is a val set at construction, so a given instance runs the same branch on every
        // call.
        when (this.mode) {
            0 -> {
                val response = p1 as HttpResponse
                val wrapper = receiver as FlowWrapper
                // The payload type is Void, so the adapter reads only the error envelope of the
                // body and no typed payload.
                val type = Types.newParameterizedType(ApiErrorRepresentation::class.java, Void::class.java)
                val adapter = wrapper.moshi.adapter<ApiErrorRepresentation<Void?>>(type)
                // The parsed error is returned inside a Failure value rather than thrown, so the
                // caller receives it as an ordinary result.
                return Failure(
                    ApiErrorParser.parseError(
                        response,
                        adapter,
                        GlobalErrorMapper.GLOBAL_ERROR_MAPPER,
                    ),
                )
            }
            // Modes 1, 3 and 4 share one shape: the adapter is passed both as the context and as
            // the source of the moshi instance used by handleResponse.
            1 ->
                return ApiErrorParser.handleResponse(
                    receiver as GroupApiAdapter,
                    (receiver as GroupApiAdapter).moshi,
                    p1 as HttpResponse,
                )
            2 -> {
                val remoteError = p1 as RemoteError
                val api = remoteError.apiError
                // A null validation passes through this nullable cast, while a validation object
                // of any other type throws here.
                val errorDetails = api.validation as MssuValidationError?
                val errorMessage = api.errorMessageOrNull()
                // Field validation takes priority over a plain message: when a validation object
                // exists, the message is ignored even if it is set.
                return if (errorDetails != null) {
                    (receiver as ClickListenerFactory).javaClass
                    // The first field that carries a validation message wins.
                    errorDetails.acceptRegulation?.let {
                        // Each branch pairs a fixed key string with the message of the matching
                        // validation entry, and the ErrorModel holds exactly one FieldError.
                        ErrorModel(listOf(FieldError("accept_regulation", it.message)))
                    }
                        ?: errorDetails.currentScreen?.let {
                            ErrorModel(listOf(FieldError("current_screen", it.message)))
                        }
                        ?: errorDetails.email?.let {
                            // Example: with both an email and a password error present, only the
                            // email FieldError is returned, because email is checked first in the
                            // chain.
                            ErrorModel(listOf(FieldError("email", it.message)))
                        }
                        ?: errorDetails.username?.let {
                            ErrorModel(listOf(FieldError("username", it.message)))
                        }
                        ?: errorDetails.password?.let {
                            ErrorModel(listOf(FieldError("password", it.message)))
                        }
                        ?: errorDetails.facebookToken?.let {
                            ErrorModel(listOf(FieldError("facebook_token", it.message)))
                        }
                        ?: errorDetails.googleToken?.let {
                            ErrorModel(listOf(FieldError("google_token", it.message)))
                        }
                        ?: AppUtils.mapErrorToState(remoteError)
                } else if (errorMessage != null) {
                    // Reached only when there is no validation object but the error carries a
                    // message.
                    MessageError(errorMessage)
                } else {
                    // With neither validation nor message, the generic mapping is used, which is
                    // the same fallback the chain uses when no validation field is populated.
                    AppUtils.mapErrorToState(remoteError)
                }
            }
            3 -> return ApiErrorParser.handleResponse(
                receiver as DeviceApiAdapter,
                (receiver as DeviceApiAdapter).moshi,
                p1 as HttpResponse,
            )
            4 -> return ApiErrorParser.handleResponse(
                receiver as SearchApiAdapter,
                (receiver as SearchApiAdapter).moshi,
                p1 as HttpResponse,
            )
            5 -> {
                val change = p1 as UserListItemModel?
                val viewModel = (receiver as HeaderBannerFragment).viewModel
                // A null change is not allowed here, because the non-null assertion throws.
                // applyChange yields the new criteria, which are compared by equality, so an
                // unchanged selection causes no save and no refresh.
                val criteria = viewModel.criteria.applyChange(change!!)
                if (viewModel.criteria != criteria) {
                    viewModel.criteria = criteria
                    // The criteria are written to the view model and its saved state before
                    // refresh runs, so both already hold the new value when the reload starts.
                    viewModel.savedState.put(criteria, "arg:criteria")
                    viewModel.refresh()
                }
                return Unit
            }
            6 -> {
                val viewModel = receiver as HeaderBannerViewModel
                // Loading runs on the view model's IO dispatcher inside viewModelScope, so this
                // callback returns at once and the work is cancelled together with the view model.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.loadBanners()
                }
                return Unit
            }
            7 -> {
                // Only UpdateUser items carry a user to select; null and every other item type
                // fall through to Unit.
                val item = p1 as UserListItemModel?
                if (item is UpdateUser) {
                    val update = item as? UpdateUser
                    // A null userId leaves the ref null and skips the selection; otherwise the id
                    // is widened to Long.
                    val userId = update?.userId?.let { LongRef(it.toLong()) }
                    if (userId != null) {
                        val viewModel = (receiver as UserActionListFragment).viewModel
                        // Selection is skipped when this user is already selected, so repeated
                        // events for the same user do not call selectUser again.
                        if (viewModel.selectedUserId != userId.value) {
                            viewModel.selectUser(userId.value, false)
                        }
                    }
                }
                return Unit
            }
            8 -> {
                val showTwoNewThreadTabs = p1 as Boolean?
                val tab = (receiver as TabLayout).getTabAt(1)
                if (tab != null) {
                    tab.setText(
                        if (showTwoNewThreadTabs!!) {
                            R.string.tab_titles_deal_threads_for_you
                        } else {
                            R.string.tab_titles_deal_threads_highlights
                        },
                    )
                }
                return Unit
            }
            9 -> {
                val bundle = p1 as Bundle?
                val fragment = receiver as MainViewPagerFragment
                val hostActivity = fragment.requireActivity()
                // A null bundle defaults to type id 1. A non-null bundle without the key returns 0
                // from getLong, which falls into the logging branch below.
                val selectedThreadTypeId: Long =
                    bundle?.getLong("com.pelnono.presentation.extras:selected_thread_type_id") ?: 1L
                var intent: Intent? = null
                // Only ids 1, 2 and 3 open the submission form for a thread type; any other id is
                // logged and no activity starts.
                if (selectedThreadTypeId == 1L || selectedThreadTypeId == 2L || selectedThreadTypeId == 3L) {
                    // Fails fast when the bridge has not been injected yet.
                    fragment.activityBridge
                    intent = PostThreadActivity.createIntent(
                        hostActivity,
                        ThreadType.fromId(selectedThreadTypeId),
                        SubmissionFormNavigationSource.SUBMIT_SCREEN,
                    )
                } else {
                    Logger.log(
                        LogCategory.LEGACY_KT,
                        "MainViewPagerFragment",
                        "Unexpected result from ThreadCreationBottomSheet!",
                    )
                }
                // On the logging path the intent stays null, and this check is what prevents
                // startActivity from being called.
                if (intent != null) {
                    fragment.startActivity(intent)
                }
                return Unit
            }
            10 -> {
                val url = p1 as String
                val activity = receiver as FullscreenImageListActivity
                val viewModel = activity.viewModel
                // The URL is stored on the view model before any branch runs, and the direct
                // download below reads it back from there rather than from url.
                viewModel.pendingImageUrl = url
                // Storage permission is checked only up to API level 29; on newer versions the
                // download starts without asking.
                if (Build.VERSION.SDK_INT <= 29 &&
                    !PermissionChecks.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                ) {
                    // When the system reports that a rationale should be shown, a snackbar with an
                    // OK action is posted through the view model's events instead of asking
                    // directly.
                    if (activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        val snackbar = ViewSnackbar(
                            ResourceId(R.string.snackbar_permission_denied),
                            action = ActionButton(
                                ResourceId(android.R.string.ok),
                                ActivityAction(activity, 11),
                            ),
                        )
                        viewModel.events.setValue(ShowSnackbar(snackbar))
                    } else {
                        // Otherwise the permission is requested at once, and the result reaches
                        // the activity tagged with request code 56.
                        activity.requestPermissions(
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            56,
                        )
                    }
                } else {
                    FullscreenImageListViewModel.downloadImage(activity, viewModel.pendingImageUrl)
                }
                return Unit
            }
            // The value is written into a shared FloatRef so that the code holding the ref can
            // read it after the callback returns; for example, a packed size whose low 32 bits
            // equal 120 sets the ref to 120.0f.
            11 -> {
                // The lower 32 bits of the packed size hold the height.
                (receiver as Ref.FloatRef).element =
                    ((p1 as NodeCoordinates).packedSize() and 0xffffffffL).toInt().toFloat()
                return Unit
            }
            // Modes 12, 13 and 14 send a choice change to the same view model type. They differ
            // only in the fragment they read it from and the PrivacyScreen source they report.
            12 -> {
                ((receiver as PrivacyNotificationsFragment)
                    .privacyViewModel
                    .value as ZalleTorViewModel).notifyChoiceChanged(
                    source = PrivacyScreen.NOTIFICATION_PERMISSION,
                )
                return Unit
            }
            13 -> {
                ((receiver as ZalleTorLandingFragment).viewModel.value as ZalleTorViewModel)
                    .notifyChoiceChanged(source = PrivacyScreen.LANDING)
                return Unit
            }
            14 -> {
                (
                    (receiver as ZalleTorOptionsFragment).viewModel.value as ZalleTorViewModel
                ).notifyChoiceChanged(source = PrivacyScreen.OPTIONS)
                return Unit
            }
            15 -> {
                (receiver as androidx.compose.ui.node.a_2).T(p1 as DrawReceiver)
                return Unit
            }
            // Resumes the suspended coroutine with Unit. If the continuation was already
            // cancelled, the resume is ignored; a second resume of the same continuation throws.
            16 -> {
                (receiver as CancellableContinuation<Unit>).resume(Unit)
                return Unit
            }
            // Modes 17 and 18 pass the whole map to a DAO, and nothing here checks the map's
            // entries beyond the unchecked cast.
            17 -> {
                (receiver as BannerDao).populateBanners(map = p1 as HashMap<String?, String?>)
                return Unit
            }
            18 -> {
                (receiver as ReferralCampaignDao).loadCodeLinks(inputs = p1 as HashMap<String?, String?>)
                return Unit
            }
            19 -> {
                val predicate = (receiver as PredicateHolder).predicate
                // With no predicate set, every value passes, so a holder without a predicate
                // filters nothing out.
                return if (predicate != null) predicate.test(p1) else true
            }
            20 -> {
                (receiver as StreamLoader).hasError = true
                return Unit
            }
            21 -> {
                val observer = receiver as StateReadObserver
                // While the observer is paused, reads are dropped entirely rather than queued.
                if (!observer.isPaused) {
                    // Records the read against the scope that is currently being observed.
                    synchronized(observer.lock) {
                        // A current map and a current scope must both be set whenever a read
                        // arrives unpaused; otherwise these assertions throw inside the lock.
                        val scopeMap = observer.currentMap!!
                        val scope = scopeMap.currentScope!!
                        val token = scopeMap.currentToken
                        var reads = scopeMap.currentScopeReads
                        // The read-count map for a scope is created on its first read and
                        // registered in scopeToValues, and later reads in the same scope reuse it
                        // through currentScopeReads.
                        if (reads == null) {
                            reads = ReadCountMap()
                            scopeMap.currentScopeReads = reads
                            scopeMap.scopeToValues.set(scope, reads)
                        }
                        scopeMap.recordRead(p1, token, scope, reads)
                    }
                }
                return Unit
            }
            22 -> {
                val activity = receiver as MssuActivity
                // The keyboard is hidden first, even when no step is showing and nothing else
                // happens.
                activity.hideKeyboard()
                val step = activity.currentStep
                if (step != null) {
                    if (step is MssuStartFragment) {
                        // The exit transition is applied only while the start step is the current
                        // one.
                        ActivityTransitions.applyExitTransition(activity)
                    }
                    val viewModel = activity.mssuViewModel
                    // The screen is taken on the calling thread before the launch, so the IO work
                    // receives the step that was current when back was pressed.
                    val screen = step.screen()
                    viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                        viewModel.onBackPressed(screen)
                    }
                }
                return Unit
            }
            23 -> {
                val editor = (p1 as PepperUserActivityTracker).pepperWrapper.edit()
                val creds = receiver as IterableConnectionCredentials
                val token = creds.iterableJwtToken
                val s = creds.iterableUserId
                // Both credential values are staged on one editor under fixed keys before the
                // single save call.
                editor.preferencesEditor
                    .putString("iterable_jwt_token_from_server", token)
                    .putString("iterable_user_id_from_server", s)
                editor.save()
                return Unit
            }
            24 -> {
                (receiver as CancellationHandle).cancel()
                return Unit
            }
            25 -> {
                (p1 as AnalyticsSink).track(receiver as OcularAction)
                return true
            }
            26 -> {
                val pagedList = p1 as PagedItems
                val manager = receiver as PagedListManagerBase
                // itemCount is set from the incoming page before the empty check, so it reads 0
                // even when the empty-state list replaces that page below.
                manager.itemCount = pagedList.storage.size
                val category = LogCategory.LEGACY_KT
                val storage = pagedList.storage
                LogHelper.logCount(
                    "processAndDisplayData() LiveData: pagedList.size = ",
                    storage.size,
                    category,
                    "PagedListManagerBase",
                    null,
                )
                val liveData = manager.liveData as androidx.lifecycle.U_2<Any?>
                // Example: a page with 0 items is replaced by a one-item list holding a
                // CustomState built with the manager's paging configuration, while a page with 5
                // items is handed to i unchanged.
                if (storage.size == 0) {
                    val image = ImageResource(R.drawable.emptyview_generic)
                    val title = ResourceId(R.string.empty_title_no_content_whoops)
                    val description = ResourceId(R.string.empty_description_no_content)
                    val items = listOf(CustomState(image, title, description))
                    liveData.i(
                        PagedListFactory.create(
                            SublistPager(items),
                            manager.pagedListConfig as PagingConfiguration,
                        ),
                    )
                } else {
                    liveData.i(pagedList)
                }
                return Unit
            }
            27 -> {
                // A null event fails the is check and is ignored; otherwise only the command
                // inside the event is passed on.
                val event = p1 as GlobalCommand?
                if (event is GlobalCommand) {
                    (receiver as MultiRoleHolder).handleCommand(event.command)
                }
                return Unit
            }
            // Copies every property from the source parameters onto the target. Rotation, camera
            // distance, clip and compositing strategy are compared first and, only when they
            // differ, a bit is ORed into mutatedFields and the value is assigned.
            28 -> {
                (p1 as DrawParams).setScaleX((receiver as DrawParams2).scaleX)
                (p1 as DrawParams).setScaleY((receiver as DrawParams2).scaleY)
                (p1 as DrawParams).setAlpha((receiver as DrawParams2).alpha)
                (p1 as DrawParams).setTranslationX((receiver as DrawParams2).translationX)
                (p1 as DrawParams).setTranslationY((receiver as DrawParams2).translationY)
                (p1 as DrawParams).setShadowElevation((receiver as DrawParams2).shadowElevation)
                // Example: if only rotationZ differs, mutatedFields gains 1024 and keeps every bit
                // it already had; matching values leave the mask untouched.
                if ((p1 as DrawParams).rotationX != (receiver as DrawParams2).rotationX) {
                    (p1 as DrawParams).mutatedFields = 256 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).rotationX = (receiver as DrawParams2).rotationX
                }
                if ((p1 as DrawParams).rotationY != (receiver as DrawParams2).rotationY) {
                    (p1 as DrawParams).mutatedFields = 512 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).rotationY = (receiver as DrawParams2).rotationY
                }
                if ((p1 as DrawParams).rotationZ != (receiver as DrawParams2).rotationZ) {
                    (p1 as DrawParams).mutatedFields = 1024 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).rotationZ = (receiver as DrawParams2).rotationZ
                }
                if ((p1 as DrawParams).cameraDistance != (receiver as DrawParams2).cameraDistance) {
                    (p1 as DrawParams).mutatedFields = 2048 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).cameraDistance = (receiver as DrawParams2).cameraDistance
                }
                (p1 as DrawParams).setTransformOrigin((receiver as DrawParams2).transformOrigin)
                (p1 as DrawParams).setShape((receiver as DrawParams2).shape)
                if ((p1 as DrawParams).clip != (receiver as DrawParams2).clip) {
                    (p1 as DrawParams).mutatedFields = 16384 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).clip = (receiver as DrawParams2).clip
                }
                if (null != null) {
                    (p1 as DrawParams).mutatedFields = 131072 or (p1 as DrawParams).mutatedFields
                }
                (p1 as DrawParams).setAmbientShadowColor((receiver as DrawParams2).ambientShadowColor)
                (p1 as DrawParams).setSpotShadowColor((receiver as DrawParams2).spotShadowColor)
                // The compositing strategy is compared through isSameStrategy rather than with !=,
                // and a difference sets 32768 in the mask.
                if (!MiscExtensionsKt.isSameStrategy(
                        (p1 as DrawParams).compositingStrategy,
                        (receiver as DrawParams2).compositingStrategy,
                    )
                ) {
                    (p1 as DrawParams).mutatedFields = 32768 or (p1 as DrawParams).mutatedFields
                    (p1 as DrawParams).compositingStrategy = (receiver as DrawParams2).compositingStrategy
                }
                return Unit
            }
            else -> {
                // This fallback covers every mode not listed above, so an unexpected mode is
                // handled as an auth-state change.
                val authState = p1 as AuthState
                val isAuthenticated = authState is Authenticated
                val fragment = receiver as ShimmerFragment
                // Tabs are rebuilt only when the auth state and the adapter's user disagree.
                if (isAuthenticated == (fragment.adapter.userId != null)) {
                    return Unit
                }
                // The title array is picked from the new auth state before the adapter is updated,
                // so the titles and the tab list change together.
                val titlesRes = if (isAuthenticated) {
                    R.array.tab_titles_user_profile_authenticated_with_referral_offers
                } else {
                    R.array.tab_titles_user_profile_not_authenticated
                }
                val titles = fragment.resources.getStringArray(titlesRes)
                val adapter = fragment.adapter
                // The adapter follows userIdOrNull rather than isAuthenticated, so an
                // authenticated state without a user id takes the removal path.
                val currentUserId = authState.userIdOrNull()
                val tabs = adapter.tabs
                val referralTabs = adapter.referralTabs
                if (currentUserId != null) {
                    adapter.userId = currentUserId
                    // The early return above ensures this path runs only when the adapter had no
                    // user, which keeps referral tabs from being added twice.
                    tabs.addAll(referralTabs)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.userId = null
                    tabs.removeAll(referralTabs)
                    adapter.notifyDataSetChanged()
                }
                val tabLayout = fragment.tabLayout
                val viewPager = fragment.getViewPager()
                val strategy = TabTitleBinder(6, titles)
                // The old mediator is detached before the new one attaches, so the layout is never
                // bound to two mediators, and the new one is kept for the next rebuild.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(tabLayout, viewPager, strategy).also { it.attach() }
                // The options menu is rebuilt after the tabs so that its contents follow the new
                // auth state.
                fragment.requireActivity().invalidateOptionsMenu()
                return Unit
            }
        }
    }
}
