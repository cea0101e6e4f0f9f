package app.database

import app.group.GroupOperation
import app.persistence.TransactionHelper

/**
 * Same grouped-transaction path as insertList, with operation kind 5.
 */
suspend fun ServiceBundle.loadCampaign(list: List<Any?>) {
    val action = GroupOperation(store, dao, list, null, 5)
    TransactionHelper.withinTransaction(store.database, action)
}
