package app.search2


internal class QueryEmitLambda(
    private val query: String,
    private val viewModel: SearchViewModel,
) {

    suspend operator fun invoke() {
        when {
            // One character or less is not sent as a text query.
            query.codePointCount(0, query.length) <= 1 -> viewModel.queryFlow.emit(BlankCriteria)
            else -> viewModel.queryFlow.emit(SearchQuery(query))
        }
    }
}
