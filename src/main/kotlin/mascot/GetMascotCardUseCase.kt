package mascot

import javax.inject.Inject
import state.ScreenState

/**
 * The mascot cards to show: the ids that [repository]'s store receives from the API responses.
 * BririNiaViewModel reads them (DependencyFactory3 builds it from this use case).
 */
class GetMascotCardUseCase @Inject constructor(@JvmField val repository: ScreenState)
