package keywords

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.keyword.data.KeywordDataRepository

/** Subscribes the user to a keyword alert and stores the saved keyword. */
class SubscribeToKeywordUseCase(private val keywordRepository: KeywordDataRepository) {
    suspend operator fun invoke(params: SubscribeToKeywordUseCaseParams) = keywordRepository.fetchKeyword(params)
}
