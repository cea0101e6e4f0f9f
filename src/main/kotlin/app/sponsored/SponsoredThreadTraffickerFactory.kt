package app.sponsored

import android.content.Context
import app.flow2.CoroutineDispatcherProvider
import app.privacy.UserZalleTorUseCase
import app.ui.continuation.FetchSponsoredThreadUseCase

/**
 * What ThreadListViewModel builds its [SponsoredThreadTrafficker] from (that role of the R8-merged
 * ads.AdRequestFactory; app.di3.ServiceModule.createContextUseCase hands it the same six: context,
 * dispatchers, the list's sponsored slot store, the slot update, the sponsored thread fetch and the
 * privacy choices).
 */
class SponsoredThreadTraffickerFactory(
    val context: Context,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val deleteSponsoredThreadList: DeleteSponsoredThreadListUseCase,
    val updateSponsoredThread: UpdateSponsoredThreadUseCase,
    val fetchSponsoredThread: FetchSponsoredThreadUseCase,
    val getUserZalleTor: UserZalleTorUseCase,
)
