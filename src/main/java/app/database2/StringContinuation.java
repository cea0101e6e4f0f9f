/*
 * Holds the suspended state of CommentStatusParser.parse, a String key and a StatusRequest, so
 * that the call can resume after it suspends.
 */
package app.database2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import parsing.CommentStatusParser;

public final class StringContinuation extends ContinuationImpl
{
    public String key;
    public Object flags;
    public int input;
    public StatusRequest owner;

    @Override
    public final Object invokeSuspend(final Object flags) {
        this.flags = flags;
        // Marks the call as a resumption so the suspended state is restored
        this.input |= Integer.MIN_VALUE;
        // Every argument except this continuation is null; the resumed call reads its state from
        // this object.
        return CommentStatusParser.parse(null, null, null, this);
    }

    public StringContinuation(final Continuation continuation) {
        super(continuation);
    }
}
