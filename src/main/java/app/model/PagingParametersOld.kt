/*
 * Pairs a paging direction, END by default, with a sort value.
 */
package app.model

data class PagingParametersOld(
        val direction: PagingDirection = PagingDirection.END,
        val sortValue: String
)
