/*
 * Holds an ordered list of gallery items in a state flow that observers can collect, and offers
 * suspending operations that rewrite it. Every write builds a new list and emits it while holding
 * one mutex, so concurrent writers replace the value one at a time. Results come back as Success
 * or Failure(DefaultError()) instead of exceptions.
 */
package app.store

import app.gallery2.GalleryImageItem
import app.gallery2.GalleryItem
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ItemStore {

    val items = MutableStateFlow<List<GalleryItem>>(value = emptyList())
    private val mutex = Mutex()

    suspend fun addAll(items: List<GalleryItem>): AbstractTask {
        mutex.withLock {
            this.items.emit(value = buildList {
                addAll(this@ItemStore.items.value)
                // Skips incoming items equal to ones already stored, but duplicates inside the
                // incoming list itself are all kept.
                addAll(items.filter { !this@ItemStore.items.value.contains(it) })
            })
        }
        return Success(Unit)
    }

    suspend fun clear(): AbstractTask {
        mutex.withLock {
            this.items.emit(value = emptyList())
        }
        return Success(Unit)
    }

    suspend fun count(): AbstractTask {
        val count = mutex.withLock {
            // The size is returned as the Success payload rather than as a plain Int.
            items.value.count()
        }
        return Success(count)
    }

    suspend fun move(
        fromIndex: Int,
        toIndex: Int
    ): AbstractTask {
        mutex.withLock {
            val _items = items.value
            // While the list holds fewer than 8 items, incoming indices are shifted by one
            val from = if (_items.count() < 8) fromIndex - 1 else fromIndex
            val to = if (_items.count() < 8) toIndex - 1 else toIndex

            if (from >= _items.count() || to >= _items.count())
                return Failure(DefaultError())

            items.emit(value = buildList {
                // Removes every element equal to the moved one, then reinserts it at `to`: [A,B,C]
                // with from 0 and to 2 gives [B,C] then [B,C,A].
                addAll(_items.filterNot { it == _items[from] })
                add(index = to, element = _items[from])
            })
        }

        return Success(Unit)
    }

    suspend fun remove(item: GalleryItem): AbstractTask {
        // An absent item yields Failure and nothing is emitted.
        if (!items.value.contains(item))
            return Failure(DefaultError())

        mutex.withLock {
            items.emit(value = items.value.filterNot { it == item })
        }

        return Success(Unit)
    }

    suspend fun removeById(id: String): AbstractTask {
        val item = items.value.find { it.id == id }
            ?: return Failure(DefaultError())

        mutex.withLock {
            items.emit(value = items.value.filterNot { it == item })
        }

        return Success(Unit)
    }

    suspend fun removeAt(position: Int): AbstractTask {
        val item = items.value.getOrNull(index = position)
            ?: return Failure(DefaultError())

        mutex.withLock {
            items.emit(value = items.value.filterNot { it == item })
        }

        return Success(Unit)
    }

    suspend fun insert(item: GalleryImageItem, id: String): AbstractTask {
        mutex.withLock {
            if (items.value.contains(element = item))
                return Failure(DefaultError())

            // Replaces the item carrying this id with the new one at the same position: [A,B,C]
            // with B's id gives [A,X,C].
            val idPosition = items.value.indexOfFirst { it.id == id }
            if (idPosition < 0)
                return Failure(DefaultError())

            items.emit(value = buildList {
                addAll(items.value.filterNot { it == items.value[idPosition] })
                add(index = idPosition, element = item)
            })
        }

        return Success(Unit)
    }

}
