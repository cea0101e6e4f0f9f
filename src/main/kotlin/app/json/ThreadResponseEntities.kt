package app.json

import app.converters.toUserEntity
import app.entity.CriteriaEntity
import app.entity.UserEntity
import app.sync2.toCriteriaEntity
import app.threads.list.InformationButtonDestination
import app.threads.list.User

/** The criteria rows of the destinations' exploration definitions. */
fun List<InformationButtonDestination>.toMetadataEntities(): List<CriteriaEntity> = mapNotNull { it.toCriteriaEntity() }

/** The users rows of the users. */
fun List<User>.toProfileEntities(): List<UserEntity> = map { it.toUserEntity() }
