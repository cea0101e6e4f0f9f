/*
 * Holds one GetThreadFullParams in a data class, giving value equality.
 */
package app.forum

data class GetThreadTicketDetailParams(
    val getThreadFullParams: GetThreadFullParams
)
