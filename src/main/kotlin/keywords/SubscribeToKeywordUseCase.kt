package keywords

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.keyword.data.KeywordDataRepository
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import usecase.UserFetchInvokerImpl

/**
 * Subscribes the signed-in user to a keyword (the feed's and the thread's "alert me" actions):
 * signed out -> Failure(NoIgnoredUser), which the screens answer with the sign-in flow; else the
 * repository's subscription (Success(the stored keyword) or its failure).
 */
class SubscribeToKeywordUseCase(
    private val isUserSignedIn: UserFetchInvokerImpl,
    private val keywordRepository: KeywordDataRepository,
) {
    suspend operator fun invoke(params: SubscribeToKeywordUseCaseParams): AbstractTask =
        when (val signedIn = isUserSignedIn.loadUser(Unit)) {
            is Success -> if (signedIn.value == true) keywordRepository.fetchKeyword(params) else Failure(NoIgnoredUser)
            is Failure -> signedIn
        }
}
