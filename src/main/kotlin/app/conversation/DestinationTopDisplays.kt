package app.conversation

import app.entity.TopDisplayEntity
import app.sync2.toTopDisplayEntity
import app.threads.list.InformationButtonDestination

/** The top display rows of the destinations' exploration definitions. */
fun List<InformationButtonDestination>.toImageDetails(): List<TopDisplayEntity> = mapNotNull { it.toTopDisplayEntity() }
