/*
 * Resolves an item id to an Iterable inbox message. It returns null unless the state is
 * LoadedState, an item has that id, and a message shares its messageId.
 */
package app.torvera

import com.iterable.iterableapi.IterableApi

class TorveRaItemFinder(
    private val viewModel: TorveRaViewModel,
    private val id: Long,
) {
    suspend operator fun invoke(): Any? {
        val view = viewModel.state.value.viewState as? LoadedState ?: return null
        val item = view.content.firstOrNull { it.itemUniqueId == id } ?: return null
        return IterableApi.getInstance().inAppManager.inboxMessages.firstOrNull { it.messageId == item.dataHolder.messageId }
    }
}
