package app.common

import app.common.user.ThreadFullData
import app.entity.ThreadLocationEntity

/** The thread_locations rows of a full thread, null when it names no locations. */
fun ThreadFullData.toLocationEntities(): List<ThreadLocationEntity>? = locationIds?.map { ThreadLocationEntity(it.value, id) }
