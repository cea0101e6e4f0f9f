package group.list

import app.paging2.Loadable
import app.paging2.unwrap
import app.paging2.unwrapSection
import app.paging2.unwrapThreadId
import com.pelnono.models.group.Section
import com.pelnono.models.id.ThreadId

/**
 * Branches on the value inside the Loadable. A ThreadId is stored on the view model and in saved
 * state, then the group-by-id flow is collected into productLoadable. A Section is stored the same
 * way, then a forced-sync load is collected into displayItems. Collection suspends until the flow
 * ends, and each emission replaces the earlier value. Any other unwrapped value does nothing.
 */
internal suspend fun loadSection(result: Loadable, viewModel: GroupSectionViewModel) {
    when (val value = result.unwrap()) {
        is ThreadId -> {
            val threadId = result.unwrap() as ThreadId
            viewModel.threadId = threadId
            // Saved under "state:thread_id" so the id survives process recreation.
            viewModel.savedState.put(threadId.value, "state:thread_id")
            // If unwrapThreadId returns null, nothing is collected, although the id has already
            // been recorded.
            result.unwrapThreadId()?.value?.let { id ->
                viewModel.groupListUseCase.byGroupId(id).collect {
                    viewModel.state mutate { copy(productLoadable = it) }
                }
            }
        }
        is Section -> {
            val currentSection = result.unwrap() as Section
            viewModel.section = currentSection
            viewModel.savedState.put(currentSection, "state:section")
            result.unwrapSection()?.let { section ->
                viewModel.defaultGroupListUseCase.load(section, forceSync = true).collect { groups ->
                    val displayGroups = groups.map { it.value }
                    viewModel.state mutate { copy(displayItems = displayGroups, section = section) }
                }
            }
        }
    }
}
