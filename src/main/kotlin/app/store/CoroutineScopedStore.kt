package app.store

import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope

/** A store whose work runs in the given scope on the given dispatchers (di3.SwitchingProvider case 15 builds it). */
class CoroutineScopedStore(
    val dispatcherProvider: CoroutineDispatcherProvider,
    val coroutineScope: CoroutineScope,
)
