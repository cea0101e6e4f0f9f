/*
 * Wraps one Room database and builds two EntityInsertionAdapter and two UserDeleteStatement
 * helpers on it, told apart by integer arguments.
 */
package app.sync2

import androidx.room.RoomDatabase
import com.pelnono.database.PepperDatabase_Impl

class ThreadWriteDao(__db: PepperDatabase_Impl) {

    val __db: RoomDatabase = __db

    val insertThread = EntityInsertionAdapter(__db, 19)

    val insertMessage = EntityInsertionAdapter(__db, 20)

    val deleteThread = UserDeleteStatement(__db, 1)

    val deleteMessage = UserDeleteStatement(__db, 2)

}
