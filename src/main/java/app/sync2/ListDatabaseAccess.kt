/*
 * Bundles the database with three inserters and three cleanup statements, each built on it with
 * the numbers 13, 14 and 15.
 */
package app.sync2

import com.pelnono.database.PepperDatabase_Impl

class ListDatabaseAccess(db: PepperDatabase_Impl) {
    val database = db
    val listDao = TableInserter(db, 13)
    val subscriptionDao = TableInserter(db, 14)
    val pageDao = TableInserter(db, 15)
    val listAdapter = ListCleanupStatement(db, 13)
    val subscriptionAdapter = ListCleanupStatement(db, 14)
    val pageAdapter = ListCleanupStatement(db, 15)
}
