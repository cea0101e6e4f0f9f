package app.database2

import androidx.room.RoomDatabase

/** The conversation DAO as Room generates it; [deleteStatement] removes one conversation by id. */
class ConversationDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val deleteStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 10)
}
