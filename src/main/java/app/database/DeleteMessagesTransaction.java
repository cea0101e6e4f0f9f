/*
 * Suspend block that runs one pooled statement from the additionalInfoDao of a
 * DataSourceRepository, binding the id given at construction. It opens a transaction, executes the
 * statement and marks success, then ends the transaction and returns the statement to its pool. It
 * never suspends and ignores the row count that executeUpdateDelete reports.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database2.AdditionalInfoDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteMessagesTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object repository;
    /**
     * Bound as the statement's only parameter. create copies it into each new instance, so every
     * run binds the same id.
     */
    final public long id;

    public DeleteMessagesTransaction(long messageId, Continuation continuation) {
        super(2, continuation);
        this.id = messageId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteMessagesTransaction continuation2 = new DeleteMessagesTransaction(this.id, continuation);
        continuation2.repository = obj;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DeleteMessagesTransaction continuation = (DeleteMessagesTransaction) create((DataSourceRepository) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DataSourceRepository repository = (DataSourceRepository) this.repository;
        AdditionalInfoDao dao = repository.additionalInfoDao;
        RoomDatabase database = dao.database;
        // The transaction is opened before the statement is acquired and bound.
        // setTransactionSuccessful is reached only if executeUpdateDelete returns, so a throwing
        // update is rolled back when endTransaction runs.
        database.beginTransaction();
        SharedSQLiteStatement statementPool = dao.deleteAdapter;
        SupportSQLiteStatement statement = statementPool.acquire();
        // SQLite parameter indexes start at 1, so this fills the first placeholder.
        statement.bindLong(1, id);
        try {
            database.assertNotSuspendingTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Runs even when the transaction code throws, so the shared statement can be acquired
            // again by later calls.
            statementPool.release(statement);
        }
        return Unit.INSTANCE;
    }
}
