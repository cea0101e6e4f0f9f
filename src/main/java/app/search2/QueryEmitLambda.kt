package app.search2

import app.compose.widgets.ComposeSupport

internal class QueryEmitLambda(
    private val query: String,
    private val viewModel: SearchViewModel,
) {

    suspend operator fun invoke() {
        when {
            // One character or less is not sent as a text query.
            ComposeSupport.codePointCount(query) <= 1 -> viewModel.queryFlow.emit(RecentActivityTooltipModel)
            else -> viewModel.queryFlow.emit(SearchQuery(query))
        }
    }
}
