package app.paging2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Each result as a [Loadable] whose loading is over. */
fun Flow<AbstractTask>.toLoadable(): Flow<Loadable> = map { Loadable(it, LoadStatus.LOADED) }

/** Only the values whose loading is over. */
fun Flow<Loadable>.filterLoaded(): Flow<Loadable> = filter { it.state == LoadStatus.LOADED }

/** The value each [Success] holds; null for a [Failure]. */
fun Flow<Loadable>.mapToValue(): Flow<Any?> = map { (it.data as? Success)?.value }

/** A list as a [Loadable] whose loading is over. */
fun List<*>.toLoadable(): Loadable = Loadable(Success(this), LoadStatus.LOADED)

/** The value of a [Success]; null for a [Failure]. */
fun AbstractTask.valueOrNull(): Any? = (this as? Success)?.value
