/*
 * Wraps one Room database and builds two TableInserter and two ListCleanupStatement helpers on it,
 * each told apart only by its integer argument.
 */
package app.sync2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ThreadReadDao(__db: PepperDatabase_Impl) {

    val __db: RoomDatabase = __db

    val updateThread = TableInserter(__db, 2)

    val updateMessage = TableInserter(__db, 3)

    val queryThreads = ListCleanupStatement(__db, 8)

    val queryMessages = ListCleanupStatement(__db, 9)

}
