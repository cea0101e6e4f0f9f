/*
 * Runs one of three combining steps, chosen by kind, and casts both inputs and the stored
 * dependency and argument to the types that step needs. Kind 0 merges a fresh exploration result
 * into the previous Loadable and keeps its status. When a definition arrives, kind 0 also starts a
 * background load on the IO dispatcher. Kind 1 turns a Loadable activity list and an action state
 * into a UserActivityListScreen, picking a content state and an optional global action from the
 * data, the status and the state already shown. Any other kind passes its inputs to F1_2.a.
 */
package app.exploration

import app.ads2.AdRequestFactory
import app.auth.ThirdPartyAuthenticatorBundle
import app.banner2.ComponentFactory
import app.content.DispatchingAction
import app.display.ImageResource
import app.display.RegularItem
import app.display.ResourceId
import app.error.ErrorReporter
import app.threads.list.ExplorationDefinition2
import app.model.AnonymousUser
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Loadable
import app.paging2.LoadStatus
import app.paging2.Right
import app.paging2.Success
import app.state.GlobalError
import app.state.NetworkError
import app.state.NoIgnoredUser
import app.compose.widgets.ComposeSupport
import app.comment2.PepperCommentListParams
import emptystate.CustomState
import androidx.appcompat.widget.F1_2
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.launch
import ui.useractivity.ActivityListMapper
import ui.useractivity.ContentShownWhileLoading
import ui.useractivity.ContentState
import ui.useractivity.EmptyState
import ui.useractivity.GlobalActionState
import ui.useractivity.InitialState
import ui.useractivity.LoadedState
import ui.useractivity.ListDisplayMode
import ui.useractivity.LoadingFinished
import ui.useractivity.LoadingState
import ui.useractivity.PlaceholderDisplayModel
import ui.useractivity.RestoredState
import ui.useractivity.UserActivityListActionState
import ui.useractivity.UserActivityListScreen
import ui.useractivity.ErrorState

internal class ExplorationStateCoroutine(
    private val kind: Int,
    private val dependency: Any,
    private val argument: Any
) {
    /**
     * The result type depends on kind: a Loadable, a UserActivityListScreen, or whatever F1_2.a
     * returns. Pairing a kind with the wrong objects throws ClassCastException at the casts.
     */
    suspend operator fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // loadExploration(src: AbstractTask, prev: Loadable)
        0 -> {
            val src = a as AbstractTask
            val prev = b as Loadable
            val loadUseCase = dependency as AdRequestFactory
            val params = argument as GetExplorationListParams
            val criteria = params.criteria

            // Only the data is replaced, and prev.state is kept. If the previous data is already a
            // Failure, it is returned as is and src is ignored, even when src succeeded.
            Loadable(
                when (val d = prev.data) {
                    is Success -> {
                        // The previous data is a Success. A successful src is combined with the
                        // previous list, and a failed src replaces that list with its own error.
                        when (src) {
                            is Success -> {
                                val data = src.value as ExplorationDefinition2?
                                val e = d.value as List<*>
                                // The load starts only for a non-null definition. It is launched
                                // in the factory's scope, so this step returns without waiting for
                                // it.
                                if (data != null) {
                                    loadUseCase.scope.launch(
                                        loadUseCase.dispatcherProvider.io,
                                        block = ExplorationDataLoadCoroutine(loadUseCase, criteria, data)
                                    )
                                }
                                Success(ExplorationData(
                                    data,
                                    e as List<Any?>,
                                    AnonymousUser,
                                    false
                                ))
                            }
                            is Failure -> Failure(src.error)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> d
                    else -> throw NoWhenBranchMatchedException()
                },
                prev.state
            )
        }

        // loadUserActivityList(prevData: Loadable, actionState: UserActivityListActionState)
        1 -> {
            val prevData = a as Loadable
            val actionState = b as UserActivityListActionState
            val loadUseCase = dependency as ComponentFactory
            val context = argument as OcularContext

            loadUseCase.secondUseCase(prevData)
            // The state already on screen. The branches below compare against it to choose between
            // placeholders, inline errors and global actions.
            val prevLoadedState = loadUseCase.source()
            val footerType = actionState.footerType
            // This one action backs the empty-state action and the refresh and retry buttons
            // below.
            val loadNextPageAction = DispatchingAction(12, loadUseCase, context)
            val uniqueIdProvider = loadUseCase.uniqueIdProvider
            val timeProvider = loadUseCase.timeProvider
            val onCommandToPost = loadUseCase.handler
            val data = prevData.data
            val status = prevData.state

            // visual content
            val visualContent: ContentState? = when (data) {
                is Success -> {
                    // With INITIAL status, an empty list may show placeholders, and a non-empty
                    // list shows its items at once. With LOADED status, an empty list gives an
                    // EmptyState.
                    val e = data.value as List<Any?>
                    when (status) {
                        LoadStatus.INITIAL -> {
                            if (e.isEmpty()) {
                                // Placeholders are shown only when nothing is on screen yet
                                if (prevLoadedState !is InitialState && prevLoadedState !is RestoredState && prevLoadedState !is LoadingState && prevLoadedState !is LoadedState) {
                                    // Builds five placeholder rows with ids taken from the
                                    // provider for indices 0 to 4, keyed by
                                    // PlaceholderDisplayModel.
                                    val listSize = 5
                                    val placeholderItems = ArrayList<PlaceholderDisplayModel>(listSize)
                                    for (i in 0 until listSize) {
                                        placeholderItems.add(PlaceholderDisplayModel(uniqueIdProvider.idFor(i, PlaceholderDisplayModel::class)))
                                    }
                                    LoadingState(placeholderItems)
                                } else {
                                    // One of the four listed states is already present, so no new
                                    // content state is produced.
                                    null
                                }
                            } else {
                                // Posted before the items are built. Data shown under INITIAL
                                // posts ContentShownWhileLoading, while the LOADED branch posts
                                // LoadingFinished.
                                onCommandToPost(ContentShownWhileLoading)
                                LoadedState(ActivityListMapper.buildListItems(e, uniqueIdProvider, timeProvider, footerType))
                            }
                        }
                        LoadStatus.LOADED -> {
                            if (e.isEmpty()) {
                                // The load action sits on the Right side with true. The
                                // not-logged-in case below instead uses Left with a CustomState
                                // and false.
                                EmptyState(Right(loadNextPageAction), true)
                            } else {
                                onCommandToPost(LoadingFinished)
                                LoadedState(ActivityListMapper.buildListItems(e, uniqueIdProvider, timeProvider, footerType))
                            }
                        }
                    }
                }
                is Failure -> {
                    // Every failure is assumed to carry a GlobalError, and any other error type
                    // throws here.
                    val globalError = data.error as GlobalError
                    when (status) {
                        // A failure under INITIAL produces no content and posts nothing.
                        LoadStatus.INITIAL -> null
                        LoadStatus.LOADED -> {
                            // Every LOADED failure posts LoadingFinished before the display is
                            // chosen.
                            onCommandToPost(LoadingFinished)
                            // A list is already shown, so only errors that need a refresh replace
                            // it with an ErrorState. Other errors give null here and are turned
                            // into a global action further down.
                            if (prevLoadedState is LoadedState) {
                                if (globalError.requiresRefresh()) {
                                    ErrorState(
                                        ComposeSupport.toErrorMessageText(globalError),
                                        RegularItem(ResourceId(R.string.empty_button_refresh), loadNextPageAction)
                                    )
                                } else {
                                    null
                                }
                            } else if (!globalError.isHandledGlobally()) {
                                // Nothing is loaded yet and the error is not handled globally.
                                // Refresh errors show the refresh ErrorState, NoIgnoredUser shows
                                // a sign-in prompt, and any other error shows a retry ErrorState.
                                if (globalError.requiresRefresh()) {
                                    ErrorState(
                                        ComposeSupport.toErrorMessageText(globalError),
                                        RegularItem(ResourceId(R.string.empty_button_refresh), loadNextPageAction)
                                    )
                                } else if (globalError is NoIgnoredUser) {
                                    // The authenticate button's action is built from
                                    // onCommandToPost, not from the load action.
                                    val customState = CustomState(
                                        ImageResource(R.drawable.emptyview_rocket),
                                        ResourceId(R.string.empty_title_not_logged_in_activities),
                                        ResourceId(R.string.empty_description_not_logged_in_activities),
                                        RegularItem(ResourceId(R.string.authenticate_button), DispatchingAction(13, onCommandToPost, context))
                                    )
                                    EmptyState(Left(customState), false)
                                } else {
                                    // For example, a NetworkError gets empty_title_network_error,
                                    // and any other GlobalError gets empty_title_error.
                                    val titleId = if (globalError is NetworkError) R.string.empty_title_network_error
                                    else R.string.empty_title_error
                                    ErrorState(
                                        ResourceId(titleId),
                                        ComposeSupport.toErrorMessageText(globalError),
                                        RegularItem(ResourceId(R.string.empty_button_retry), loadNextPageAction),
                                        false
                                    )
                                }
                            } else {
                                // Errors handled globally leave the content null, and the global
                                // action state covers them.
                                null
                            }
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // global action state
            val displayMode = ListDisplayMode.SHOW_ACTIONS
            // Throws if extraUseCase is not a ThirdPartyAuthenticatorBundle.
            val mapper = loadUseCase.extraUseCase as ThirdPartyAuthenticatorBundle
            // Mirrors the failure branches above, and a Success never yields a global action. For
            // each LOADED failure, exactly one of content and global action is non-null. A shown
            // list with a non-refresh error, or no list with a globally handled error, gets a
            // global action. The other LOADED cases get content.
            val globalActionState: GlobalActionState? = when (data) {
                is Success -> null
                is Failure -> {
                    val globalError = data.error as GlobalError
                    when (status) {
                        LoadStatus.INITIAL -> null
                        LoadStatus.LOADED -> {
                            if (prevLoadedState is LoadedState) {
                                if (!globalError.requiresRefresh()) {
                                    ErrorReporter.toGlobalActionState(mapper.map(globalError, displayMode))
                                } else {
                                    null
                                }
                            } else if (globalError.isHandledGlobally()) {
                                ErrorReporter.toGlobalActionState(mapper.map(globalError, displayMode))
                            } else {
                                null
                            }
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // A present global action becomes a one-element list, and otherwise the list is null.
            UserActivityListScreen(
                visualContent,
                globalActionState?.let { listOf(it) }
            )
        }

        // saveBadge(data: Loadable, source: AbstractTask)
        else -> {
            val data = a as Loadable
            val source = b as AbstractTask
            // Applies to any kind other than 0 or 1. The dependency must be an F1_2 and the
            // argument a PepperCommentListParams, or the casts throw.
            val state = dependency as F1_2
            val label = argument as PepperCommentListParams
            F1_2.a(state, label, data, source)
        }
    }
}
