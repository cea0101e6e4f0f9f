package app.usecase

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared by the use cases that must not overlap: runs with the same key wait for each other (the
 * steps of the sign-up and login flow share key 9, so a back press waits for the step being
 * loaded).
 */
class UseCaseSemaphore {

    private val locks = HashMap<Int, Mutex>()

    private fun lockOf(key: Int): Mutex = synchronized(locks) { locks.getOrPut(key) { Mutex() } }

    suspend fun <R> withPermit(key: Int, block: suspend () -> R): R = lockOf(key).withLock { block() }
}

/** A use case run through [semaphore] under [key]: invoke it with its params. */
abstract class SemaphoreUseCase<P, R>(private val semaphore: UseCaseSemaphore, private val key: Int) {

    protected abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = semaphore.withPermit(key) { execute(params) }
}
