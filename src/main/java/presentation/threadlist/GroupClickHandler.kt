/*
 * A function reference that acts as a three-argument callback, where kind selects what the bound
 * receiver does. Kind 0 casts its arguments and calls ThreadListViewModel.sendAction on the bound
 * view model. Kind 1 starts a drag from a Compose host view, using a display scale built from its
 * resources. Any other kind handles a click on a group: it tracks an analytics event and emits an
 * ExploreGroup effect. Every branch casts blindly, so arguments passed in the wrong order or of
 * the wrong type fail with ClassCastException.
 */
package presentation.threadlist

import android.content.Context
import android.os.Build
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.EventParamName
import app.compose.widgets.ComposeSupport
import app.sellezo.GroupDataHolder
import app.logging.LogCategory
import app.presentation.loading.Dp
import app.state.GlobalError
import app.threaddetail2.Logger
import callbacks.Callback1
import callbacks.Callback3
import com.pelnono.presentation.model.ExplorationFactory
import exploration.ExplorationType
import group.list.ExploreGroup
import group.list.GroupSectionViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReference
import ui.compose.ComposeHostView
import ui.compose.DragAndDropSupport
import ui.draganddrop.ScaledCallback
import ui.unit.DisplayScale

class GroupClickHandler(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReference(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), Callback3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val globalError = p1 as GlobalError
                val action = p2 as ThreadAction
                val continuation = p3 as Continuation<*>
                // The call takes the action and receiver first, the continuation third and the
                // error last, unlike the order of the incoming arguments.
                return ThreadListViewModel.sendAction(action, receiver as ThreadListViewModel, continuation, globalError)
            }
            1 -> {
                // The first argument is only accepted when it is null
                p1 as Nothing?
                val decorationSize = (p2 as Dp).packedValue
                val drawBlock = p3 as Callback1
                val hostView = receiver as ComposeHostView
                val resources = hostView.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale

                // Density and font scale are read at each call, so a configuration change is
                // picked up by the next drag.
                val displayScale = DisplayScale(density, fontScale)
                val callback = ScaledCallback(displayScale, decorationSize, drawBlock)
                return if (Build.VERSION.SDK_INT >= 24) {
                    DragAndDropSupport.startDrag(
                        hostView,
                        null,
                        callback
                    )
                } else {
                    throw NullPointerException()
                }
            }
            else -> {
                val groupData = p1 as GroupDataHolder
                val context = p2 as Context
                val explorationType = p3 as ExplorationType
                val group = receiver as GroupSectionViewModel
                val groupId = groupData.groupId
                // A null group id skips tracking and navigation and only logs; the callback still
                // returns Unit.
                if (groupId != null) {
                    val threadId = group.threadId
                    val analyticsDispatcher = group.analyticsDispatcher
                    // With a thread id, both ids go out as strings, e.g. thread 42 and group 7
                    // give THREAD_ID "42" and GROUP_ID "7"; without one, only the group id is sent
                    // under the menu click event.
                    if (threadId != null) {
                        analyticsDispatcher.track(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_THREAD_CLICK, mapOf(Pair(EventParamName.THREAD_ID, threadId.toString()), Pair(
                            EventParamName.GROUP_ID, groupId.toString())), "group"))
                    } else {
                        analyticsDispatcher.track(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_MENU_CLICK, mapOf(Pair(EventParamName.GROUP_ID, groupId.toString())), "group"))
                    }
                    val longValue: Long = groupId
                    // The group name is resolved to text with the passed context before it is
                    // built into the multi list.
                    val multiList = ExplorationFactory.createMultiList(
                        longValue,
                        groupData.section,
                        ComposeSupport.resolveTextWithContext(groupData.name, context)
                    )
                    group.mutableEffects.setValue(ExploreGroup(multiList))
                } else {
                    Logger.log(LogCategory.LEGACY_KT, "GroupListViewModel", "onGroupClicked() GroupId shouldn't be null", 8)
                }
                return Unit
            }
        }
    }
}
