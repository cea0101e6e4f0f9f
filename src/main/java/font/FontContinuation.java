/*
 * Suspension frame for DatabaseHolder.load that keeps a holder and a preview type across
 * suspension. On resume it stores the result, sets the sign bit of label, and calls load with null
 * and itself.
 */
package font;

import app.database.query.DatabaseHolder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FontContinuation extends ContinuationImpl {

    public DatabaseHolder L$0;

    public ThreadPreviewType L$1;

    public int label;

    public Object result;

    public final DatabaseHolder this$0;

    public FontContinuation(DatabaseHolder databaseHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = databaseHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
