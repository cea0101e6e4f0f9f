/*
 * Data access for comments over a shared Room database. The constructor builds every statement
 * helper from the one database. The delete methods each run one prepared statement inside a
 * blocking transaction, and loadComment returns a Flow that re-reads one joined comment row
 * whenever any of its six tables changes. The blocking methods call assertNotSuspendingTransaction
 * first, so they must not be called from inside a suspending Room transaction. Each acquired
 * statement is released in a finally block after its transaction has ended.
 */
package app.database2

import app.model.ReactionType
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom

class CommentDao(pepperDatabase_Impl: PepperDatabase_Impl) {
  val __db: RoomDatabase
  val __insertionAdapterOfCommentEntity2: TableStatement
  val __insertionAdapterOfCommentEntity3: TableStatement
  val __preparedStmtOfDeleteAll2: CommentCriteriaCleanupQuery
  val __preparedStmtOfDeleteAll3: CommentCriteriaCleanupQuery
  val __preparedStmtOfNextPageCursor: CommentCriteriaCleanupQuery

  // Maps a stored reaction name back to its enum constant.
  fun toReactionType(value: String): ReactionType {
    // The hash only narrows the input to one candidate name, and the string equality that follows
    // confirms it, because different strings can share a hash. Any name that does not match
    // exactly, such as a lower-case "like", reaches the exception below.
    val hashCode: Int = value.hashCode()
    if (hashCode != 2336663) {
      if (hashCode != 67256170) {
        if (hashCode == 1523807868 && value == "HELPFUL") {
          return ReactionType.HELPFUL
        }
      } else if (value == "FUNNY") {
        return ReactionType.FUNNY
      }
    } else if (value == "LIKE") {
      return ReactionType.LIKE
    }
    throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
  }

  fun deleteAll(): Int {
    this.__db.assertNotSuspendingTransaction()
    // Runs the statement held in __preparedStmtOfNextPageCursor and returns its row count. If the
    // delete throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
    val acquire: SupportSQLiteStatement = this.__preparedStmtOfNextPageCursor.acquire()
    return try {
      this.__db.beginTransaction()
      try {
        val count: Int = acquire.executeUpdateDelete()
        this.__db.setTransactionSuccessful()
        count
      } finally {
        this.__db.endTransaction()
      }
    } finally {
      // Release sits in the outer finally, after endTransaction, so the statement is handed back
      // even when the delete throws.
      this.__preparedStmtOfNextPageCursor.release(acquire)
    }
  }

  fun deleteAll2(commentId: Long) {
    this.__db.assertNotSuspendingTransaction()
    val acquire: SupportSQLiteStatement = this.__insertionAdapterOfCommentEntity3.acquire()
    // commentId fills the statement's first placeholder. Nothing is returned, so callers cannot
    // tell whether any row was affected.
    acquire.bindLong(1, commentId)
    try {
      this.__db.beginTransaction()
      try {
        acquire.executeUpdateDelete()
        this.__db.setTransactionSuccessful()
      } finally {
        this.__db.endTransaction()
      }
    } finally {
      this.__insertionAdapterOfCommentEntity3.release(acquire)
    }
  }

  fun loadComment(commentId: Long): Flow<Any?> {
    // The INNER joins drop the comment entirely if its user, its rich content of object type 3 or
    // its reaction counter row is missing. Badge and statistics columns may be null through the
    // LEFT joins. If no comment matches, the query yields no row.
    val roomSQLiteQuery: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM comments\n            INNER JOIN users\n                ON comments_user_id = users_id\n            INNER JOIN rich_content\n                ON comments_id = rich_content_object_id\n                AND rich_content_object_type = 3\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n                ON users_id = user_statistics_id\n            INNER JOIN reaction_counters\n                ON comments_id = reaction_counters_comment_id\n            WHERE comments_id = ?\n        ", 1)
    roomSQLiteQuery.bindLong(1, commentId)
    val strArr: Array<String> = arrayOf(
      "comments",
      "users",
      "rich_content",
      "badges",
      "user_statistics",
      "reaction_counters"
    )
    // The six table names are the tables the query reads, so Room re-runs the query whenever any
    // of them is invalidated. The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.__db, false, strArr, CommentLoader(this, roomSQLiteQuery, 1))
  }

  init {
    this.__db = pepperDatabase_Impl
    this.__insertionAdapterOfCommentEntity2 = TableStatement(pepperDatabase_Impl, 28)
    this.__insertionAdapterOfCommentEntity3 = TableStatement(pepperDatabase_Impl, 29)
    this.__preparedStmtOfDeleteAll2 = CommentCriteriaCleanupQuery(pepperDatabase_Impl, 0)
    this.__preparedStmtOfDeleteAll3 = CommentCriteriaCleanupQuery(pepperDatabase_Impl, 1)
    this.__preparedStmtOfNextPageCursor = CommentCriteriaCleanupQuery(pepperDatabase_Impl, 2)
  }
}
