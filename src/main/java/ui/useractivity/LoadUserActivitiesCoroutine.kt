/*
 * Drives the controller's list: it shows placeholders if needed, then combines the activity stream
 * with distinct action states and sinks each state built from them.
 */
package ui.useractivity

import app.banner2.ComponentFactory
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun loadUserActivities(
  downstream: ListState,
  controller: ComponentFactory<UserActivityDataHolder, UserActivityListActionState, ListState>,
  firstTime: Boolean,
  analyticsContext: OcularContext
) {
  // The four list states keep their rows; any other state is replaced by PLACEHOLDER_COUNT
  // placeholders with stable ids by position.
  if (downstream !is InitialState && downstream !is RestoredState && downstream !is Loading && downstream !is Loaded) {
    controller.sink(Loading(MutableList(PLACEHOLDER_COUNT) {
      UserActivityPlaceholderDisplayModel(
        controller.uniqueIdProvider.getStableId(it, UserActivityPlaceholderDisplayModel::class)
      )
    }))
  }

  // Any call after the first asks the use case to reset its stream.
  val reset = !firstTime
  val upstream = controller.listUseCase.observe(reset)
  combine(upstream, controller.stateFlow.distinctUntilChanged(ItemEqualityComparator)) { activities, actionState ->
    controller.createState(activities, actionState, analyticsContext)
  }.collect { controller.sink(it) }
}
