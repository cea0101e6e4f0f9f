/*
 * Holds a database reference and two SearchAndThreadCleanupStatement objects, built with kinds 25
 * and 26, and defines no methods of its own.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class ThreadExtrasDao(
    db: PepperDatabase_Impl
) {
    public val database: RoomDatabase = db
    public val firstStatement: SearchAndThreadCleanupStatement
    public val secondStatement: SearchAndThreadCleanupStatement
    init {
        this.firstStatement = SearchAndThreadCleanupStatement(db, 25)
        this.secondStatement = SearchAndThreadCleanupStatement(db, 26)
    }
}
