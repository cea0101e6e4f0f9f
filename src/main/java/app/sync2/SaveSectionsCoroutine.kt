/*
 * Replaces the stored search sections for one hash. It first deletes earlier rows for that hash in
 * two stages, then turns the sections, items, threads, destinations and click events into entity
 * lists and inserts them in one final Room call. Thread suggestions on items are saved before that
 * through SaveDataTask, inside a transaction on the DaoHolder database, and their click events
 * join the list used by the final insert. The deletes, the suggestion save and the final insert
 * each commit on their own.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.flow2.CoroutineDispatcherProvider
import app.database2.InsertAllCallable
import app.entity.SearchListEntity
import app.entity.SearchSectionEntity
import app.entity.SearchSectionItemEntity
import app.entity.SearchSectionItemIndexEntity
import app.entity.toDestinationEntity
import app.entity.toLinkedEntity
import app.entity.toReferencedEntity
import app.entity.toScheduledEntities
import app.entity.toTargetEntity
import app.entity.toThreadEntity
import app.search.SearchSection
import app.threaddetail2.toOcularOnClickEventEntity
import app.threads.list.ThreadSuggestionWithSearchSectionItemId
import app.paging2.Marker
import app.time.currentTimeMillis

class SaveSectionsCoroutine(
        private val unused: Any?,
        private val timeProvider: Marker,
        private val keyMapper: ItemDao,
        private val reportMapper: TransactionWriter,
        private val daoHolder: DaoHolder,
        private val repository: ListQueries,
        private val dataMapper: ItemRepository,
        private val context: CoroutineDispatcherProvider,
        private val hash: String,
        private val sections: List<SearchSection>) {

    suspend fun invokeSuspend() {
        // Delete old entities
        runDeleteByHash(0)

        // Delete old entities part 2
        runDeleteByHash(1)

        // Collect the ocular click events of the sections and their items
        var ocularEntities = sections.flatMap { section ->
            buildList {
                val event = section.viewAllOcularOnClickEvent
                if (event != null) {
                    add(event.toOcularOnClickEventEntity())
                }
                addAll(section.items.mapNotNull { item -> item.ocularOnClickEvent?.toOcularOnClickEventEntity() })
            }
        }

        // Collect the thread suggestions of each item
        val criteriaEntities = sections.flatMap { section ->
            section.items.mapNotNull { item ->
                val suggestions = item.thread.threadSuggestions
                // Null and empty suggestion lists are both skipped, so only items with at least
                // one suggestion produce a ThreadSuggestionWithSearchSectionItemId.
                if (suggestions != null && !suggestions.isEmpty()) {
                    ThreadSuggestionWithSearchSectionItemId(item.id, suggestions)
                } else null
            }
        }

        // With no suggestions, SaveDataTask never runs and ocularEntities stays as collected
        // above.
        if (criteriaEntities.isNotEmpty()) {
            // Save the suggestions in one transaction
            daoHolder.database.withTransaction(
                    SaveDataTask(
                            null, timeProvider, keyMapper, reportMapper, daoHolder, dataMapper,
                            context, hash, criteriaEntities
                    )
            )

            // A mutable copy is needed because ocularEntities is a read-only List. The
            // suggestions' click events are appended after the section and item events, so the
            // final insert stores all of them together.
            val combined = ocularEntities.toMutableList()
            combined.addAll(criteriaEntities.flatMap { entity ->
                entity.threadSuggestion.mapNotNull { suggestion -> suggestion.ocularOnClickEvent?.toOcularOnClickEventEntity() }
            })
            ocularEntities = combined
        }

        // Create search list entities
        val searchList = sections.mapIndexed { index, section ->
            val day = section.syncDate ?: timeProvider.currentTimeMillis()
            // The index is the section's position in the input list, so the third section gets 2.
            // When syncDate is null, the clock is read separately for each section, so two
            // sections in one save can get different times.
            SearchListEntity(day, index, hash, section.id)
        }

        // Map sections to entities
        val sectionsEntityList = sections.map { section ->
            SearchSectionEntity(
                    section.id, section.title, section.analyticsId,
                    section.shouldDisplaySection, section.viewAllDestination?.id,
                    section.viewAllOcularOnClickEvent?.id
            )
        }

        // Map items to entities
        val itemsEntityList = sections.flatMap { section ->
            section.items.map { item ->
                SearchSectionItemEntity(
                        item.id, item.thread.id, item.destination?.id, item.ocularOnClickEvent?.id
                )
            }
        }

        // Map the threads of the items
        val threadEntities = sections.flatMap { section ->
            section.items.map { item -> item.thread.toThreadEntity() }
        }

        // Keep the position of each item within its section
        val itemIndexEntities = sections.flatMap { section ->
            section.items.mapIndexed { index, item ->
                val day = item.syncDate ?: timeProvider.currentTimeMillis()
                // The index restarts at zero for every section. For example, section A with two
                // items and section B with one give 0 and 1 for A and 0 for B.
                SearchSectionItemIndexEntity(index, day, hash, section.id, item.id)
            }
        }

        // Map the destinations of sections and items
        val destinationEntities = sections.flatMap { section ->
            buildList {
                val destination = section.viewAllDestination
                if (destination != null) {
                    add(destination.toDestinationEntity())
                }
                addAll(section.items.mapNotNull { item -> item.destination?.toDestinationEntity() })
            }
        }

        val scheduledEntities = sections.flatMap { section ->
            buildList {
                // toScheduledEntities returns a list for each destination, so the results are
                // flattened, and a missing destination adds an empty list.
                addAll(section.viewAllDestination?.toScheduledEntities(timeProvider) ?: emptyList())
                addAll(section.items.flatMap { item -> item.destination?.toScheduledEntities(timeProvider) ?: emptyList() })
            }
        }

        // The linked, referenced and target conversions may each return null. A destination that
        // returns null is left out of that one list only, so the three lists can differ in length.
        val linkedEntities = sections.flatMap { section ->
            buildList {
                val destination = section.viewAllDestination
                if (destination != null) {
                    val entity = destination.toLinkedEntity()
                    if (entity != null) {
                        add(entity)
                    }
                }
                addAll(section.items.mapNotNull { item -> item.destination?.toLinkedEntity() })
            }
        }

        val referencedEntities = sections.flatMap { section ->
            buildList {
                val destination = section.viewAllDestination
                if (destination != null) {
                    val entity = destination.toReferencedEntity()
                    if (entity != null) {
                        add(entity)
                    }
                }
                addAll(section.items.mapNotNull { item -> item.destination?.toReferencedEntity() })
            }
        }

        val targetEntities = sections.flatMap { section ->
            buildList {
                val destination = section.viewAllDestination
                if (destination != null) {
                    val entity = destination.toTargetEntity()
                    if (entity != null) {
                        add(entity)
                    }
                }
                addAll(section.items.mapNotNull { item -> item.destination?.toTargetEntity() })
            }
        }

        // Final storage to room
        CoroutinesRoom.execute(
                repository.database, true,
                InsertAllCallable(
                        repository, searchList, sectionsEntityList, itemsEntityList, threadEntities,
                        itemIndexEntities, destinationEntities, scheduledEntities, linkedEntities,
                        referencedEntities, targetEntities, ocularEntities, 1
                )
        )
    }

    private suspend fun runDeleteByHash(stage: Int) {
        CoroutinesRoom.execute(repository.database, true, DeleteByHashCallable(repository, hash, stage))
    }
}
