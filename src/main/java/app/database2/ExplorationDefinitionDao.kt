/*
 * Inserts exploration definitions and runs three prepared write statements, each in its own
 * transaction, returning the number of rows each one changed. Every write method follows the same
 * order: assert there is no suspending transaction, acquire the statement, begin, execute, mark
 * successful, end, then release the statement.
 */
package app.database2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ExplorationDefinitionDao(__db: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase

    @JvmField
    val insertAdapter: ModelInsertionAdapter

    @JvmField
    val countStatement: CleanupStatement

    init {
        this.database = __db
        this.insertAdapter = ModelInsertionAdapter(__db, 11)
        this.countStatement = CleanupStatement(__db, 13)
    }

    /**
     * The list goes to insertAdapter as it is, with no null check and no null filtering. If insert
     * throws for any element, the whole list is rolled back.
     */
    fun insertExplorationDefinitions(explorationDefinitionEntities: List<*>) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            insertAdapter.insert(explorationDefinitionEntities)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    fun count(): Int {
        this.database.assertNotSuspendingTransaction()
        val cleanupStatementAcquire = this.countStatement.acquire()
        try {
            this.database.beginTransaction()
            try {
                // If execution throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back. The statement is still released by the outer finally.
                val nC: Int = cleanupStatementAcquire.executeUpdateDelete()
                this.database.setTransactionSuccessful()
                return nC
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.countStatement.release(cleanupStatementAcquire)
        }
    }

    /** Removes the criteria no exploration definition names. */
    @JvmField
    val criteriaCleanupStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(__db, 16)

    /** Removes the top displays no exploration definition names. */
    @JvmField
    val topDisplayCleanupStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(__db, 29)

    /** the database cleanup step: criteria; returns the rows deleted. */
    fun deleteOrphanedCriteria(): Int {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction starts, so the release in the outer
        // finally covers both a failed begin and a failed execute. When nothing is orphaned, the
        // result is 0.
        val statement = criteriaCleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            criteriaCleanupStatement.release(statement)
        }
    }

    /** the database cleanup step: top_display; returns the rows deleted. */
    fun deleteOrphanedTopDisplays(): Int {
        database.assertNotSuspendingTransaction()
        // This is the same sequence as deleteOrphanedCriteria, but with the top display statement.
        // The two methods run in separate transactions, so calling both is not atomic.
        val statement = topDisplayCleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            topDisplayCleanupStatement.release(statement)
        }
    }
}
