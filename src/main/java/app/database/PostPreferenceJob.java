/*
 * Suspend block that takes a PreferenceWriter as its receiver and writes the captured status for
 * the captured keyword id through its KeywordDao. It completes with Unit.
 * PreferenceWriter.writePreference runs it on the io dispatcher. create makes a fresh instance
 * bound to the receiver, and invoke runs that instance's body immediately.
 */
package app.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class PostPreferenceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $keywordId;
    public final int $status;
    public Object scope;

    /**
     * value is the keyword id and value2 is the status. Both are passed in that order to
     * updateStatus as (status, keywordId).
     */
    public PostPreferenceJob(String value, int value2, Continuation $completion) {
        super(2, $completion);
        this.$keywordId = value;
        this.$status = value2;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        PostPreferenceJob postPreferenceJob = new PostPreferenceJob(this.$keywordId, this.$status, $completion);
        postPreferenceJob.scope = obj;
        return postPreferenceJob;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PreferenceWriter writer = (PreferenceWriter) p1;
        // A new instance carries the receiver and continuation, so the template instance itself is
        // never run.
        PostPreferenceJob job = (PostPreferenceJob) create(writer, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the write.
        ResultKt.throwOnFailure($result);
        ((PreferenceWriter) this.scope).store.updateStatus(this.$status, this.$keywordId);
        return Unit.INSTANCE;
    }
}
