/*
 * Suspend block that runs the pooled statement from getDeleteByThreadIdStatement on the database
 * that the updateDao of a DataSourceRepository returns. It binds the thread id given at
 * construction, executes inside a transaction and commits only on success. It then hands the
 * statement back to its pool and completes without suspending.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.database2.UpdateDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteSponsoredTransaction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object repository;
    /**
     * Taken from the threadId constructor argument and copied by create into every new instance,
     * so each run binds this value.
     */
    final public long id;

    public DeleteSponsoredTransaction(long threadId, Continuation continuation) {
        super(2, continuation);
        this.id = threadId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteSponsoredTransaction continuation2 = new DeleteSponsoredTransaction(this.id, continuation);
        continuation2.repository = obj;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DeleteSponsoredTransaction continuation = (DeleteSponsoredTransaction) create((DataSourceRepository) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DataSourceRepository repository = (DataSourceRepository) this.repository;
        UpdateDao dao = repository.updateDao;
        RoomDatabase database = dao.getDb();
        // The transaction starts before the statement is acquired. Success is marked only after
        // executeUpdateDelete returns, so an exception there leaves the transaction unmarked and
        // endTransaction rolls it back.
        database.beginTransaction();
        SharedSQLiteStatement statementPool = dao.getDeleteByThreadIdStatement();
        SupportSQLiteStatement statement = statementPool.acquire();
        // Index 1 is the first SQLite placeholder, and the statement takes only this one value.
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
            // The outer finally returns the statement to the SharedSQLiteStatement pool even if
            // the update or endTransaction throws.
            statementPool.release(statement);
        }
        return Unit.INSTANCE;
    }
}
