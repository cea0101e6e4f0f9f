package app.threaddetail2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** This list as one that can no longer change. */
fun <T> List<T>.freeze(): ImmutableList<T> = toImmutableList()

/** A copy of these items that can no longer change. */
fun <T> Iterable<T>.toFrozenList(): ImmutableList<T> = toImmutableList()
